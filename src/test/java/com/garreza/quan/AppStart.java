package com.garreza.quan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start with Robolectric as its host (README: the start command). It starts the stand-in server,
 * points the proxy at it, launches the manifest's launcher activity, runs the main looper, starts each
 * activity the app starts, as the system would, and prints each screen's and showing dialog's visible texts.
 * -Dstart.seconds=N sets how long it runs (app time, default 20); -Dstart.tap=TEXT taps, once, the first shown
 * view with that text in the showing dialog or screen, as a user would (e.g. 同意 in the privacy dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Starts the server and points http.proxyHost/Port at it before the app makes its first
        // request.
        StandIn.server();
        // setPackage keeps the lookup to this app's own launcher activity from the manifest.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // start() loads the activity class by this component name.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        List<Activity> screens = new ArrayList<>();
        screens.add(start(launch));
        Dialog shown = null;
        String last = "";
        String tap = System.getProperty("start.tap");
        // Default 20 seconds gives 200 ticks, each advancing the looper by 100 ms.
        long seconds = Long.getLong("start.seconds", 20);
        for (int tick = 0; tick < seconds * 10; tick++) {
            // Real time for background threads such as network calls. The looper clock moves only
            // through idleFor.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (Activity a : screens) {
                // A start from a screen takes the place of one from the application; at most one
                // start is followed per tick.
                Intent started = shadowOf(a).getNextStartedActivity();
                if (started != null) next = started;
            }
            // Intents with no component, such as implicit views, are not started.
            if (next != null && next.getComponent() != null) screens.add(start(next));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is printed once, when it first shows.
            if (dialog != null && dialog.isShowing() && dialog != shown) {
                shown = dialog;
                System.out.println("[dialog] " + texts(dialog.getWindow().getDecorView()));
            }
            // The last started screen counts as the top, even once it is finishing.
            Activity top = screens.get(screens.size() - 1);
            String now = top.getClass().getSimpleName() + (top.isFinishing() ? " (finished)" : "") + ": " + texts(top.getWindow().getDecorView());
            if (!now.equals(last)) System.out.println("[screen] " + now);
            last = now;
            // Searches the dialog while it shows, else the top screen. tap is cleared after the
            // first success, so it taps once.
            if (tap != null && tap(shown != null && shown.isShowing() ? shown.getWindow().getDecorView() : top.getWindow().getDecorView(), tap)) {
                System.out.println("[tap] " + tap);
                tap = null;
            }
        }
    }

    private static Activity start(Intent intent) throws Exception {
        System.out.println("[start] " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Depth-first; hidden subtrees are skipped. A view whose performClick returns false does not
     * end the search.
     */
    private static boolean tap(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join(" | ", out);
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
