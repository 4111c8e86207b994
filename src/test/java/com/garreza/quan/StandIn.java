package com.garreza.quan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garreza.quan.standin.StandInServer;

import java.util.function.BooleanSupplier;

/** Shared set-up of the tests and the start: the stand-in server, with the JVM's proxy pointed at it; a pull gesture. */
public final class StandIn {
    private static StandInServer server;

    /**
     * One server per JVM. The proxy properties are set only when it is created, and route plain
     * http requests to it.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock time, not looper time: idle() below never advances the looper clock.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Runs only the tasks due now; delayed tasks need idleFor.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Lets background threads deliver their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs what the step that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull-down gesture on a pull-to-refresh view, well past its refresh threshold. */
    public static void pull(View ptr) {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, moves to 60 and 400, up at 400: a 390 px pull at x 100.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    private StandIn() {
    }
}
