package com.ax.mylibrary.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.ax.AxTestAds;
import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.mylibrary.AxTogetherManager;
import com.ax.mylibrary.ax.TogetherAdAx;
import com.garreza.quan.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The splash fails all when no provider fills, and at once when ads are stopped; a video splash plays once and ends its player. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperSplashTest {

    /**
     * Runs after every test, passed or failed, so each test starts from a fresh ad state.
     */
    @After
    public void finish() {
        AxTestAds.finish();
    }

    @Test
    public void failsAllWhenNoProviderFillsOrAdsAreStopped() {
        Activity activity = AxTestAds.start();
        ViewGroup container = activity.findViewById(android.R.id.content);
        // An id the ax provider does not fill, so ax must fail along with the other two.
        TogetherAdAx.idMapAx.put("ad_splash", "ax-unknown");
        AxTestAds.Events events = new AxTestAds.Events();
        AdHelperSplash.INSTANCE.show(activity, container, events);
        // failedAll comes only after every provider has been tried; the next line checks that each
        // one reported its own failure.
        StandIn.waitFor(() -> events.contains("failedAll"));
        assertTrue(events.containsAll(java.util.Arrays.asList("failed:ax", "failed:gdt", "failed:csj")));

        // Once ads are stopped, show answers at once with failedAll alone. No provider is asked,
        // so no wait is needed and no failed:... event may appear.
        AxTogetherManager.Companion.stopAd();
        AxTestAds.Events stopped = new AxTestAds.Events();
        AdHelperSplash.INSTANCE.show(activity, container, stopped);
        assertEquals(Collections.singletonList("failedAll"), stopped);
    }

    @Test
    public void videoSplashIsShownOnceAcrossASurfaceRecreationAndReleasesItsPlayer() {
        Activity activity = AxTestAds.start();
        ViewGroup container = activity.findViewById(android.R.id.content);
        TogetherAdAx.idMapAx.put("ad_splash", "ax-splash-video");
        // the shadowed player reads no bytes: it is told the video's length, and asserts on a call in a state the real one refuses
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://" + AxTestAds.HOST + "/video/splash-video.mp4"), new ShadowMediaPlayer.MediaInfo(15000, 0));
        // Holds the latest player created; the lambda below cannot assign a local variable.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> {
            player[0] = p;
            // ASSERT turns any call the real player would refuse in its current state into a test
            // failure.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        });
        AxTestAds.Events events = new AxTestAds.Events();
        ShadowSurfaceView.FakeSurfaceHolder holder = showVideo(activity, container, events, player);
        StandIn.waitFor(() -> events.contains("exposed:ax"));

        // to the background and back a second later: playback goes on from there and is not shown anew
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Destroys and recreates the same surface, as going to the background and back would. The
        // player must start again without a second exposure.
        holder.getCallbacks().iterator().next().surfaceDestroyed(holder);
        holder.getCallbacks().iterator().next().surfaceCreated(holder);
        StandIn.waitFor(() -> shadowOf(player[0]).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(1, Collections.frequency(events, "exposed:ax"));
        // the countdown ends it and its player is released
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(events.contains("dismissed:ax"));
        // END is the state release() leaves the shadowed player in.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());

        // a playback error hands over to the next provider without a call the erring player refuses
        AxTestAds.Events failing = new AxTestAds.Events();
        // showVideo clears player[0], so the player erred below is the new one, not the released
        // one.
        showVideo(activity, container, failing, player);
        // After the error, ASSERT fails the test on any call the player refuses. The other
        // providers fill nothing, so the handover ends in failedAll.
        shadowOf(player[0]).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        StandIn.waitFor(() -> failing.contains("failedAll"));
    }

    /**
     * Shows the video splash and creates its surface as the system would; returns the surface's holder once it plays.
     */
    private static ShadowSurfaceView.FakeSurfaceHolder showVideo(Activity activity, ViewGroup container, AxTestAds.Events events, MediaPlayer[] player) {
        // Cleared so the wait below sees only a player created by this show.
        player[0] = null;
        AdHelperSplash.INSTANCE.show(activity, container, events);
        StandIn.waitFor(() -> player[0] != null);
        // The shadowed surface view never creates a surface by itself, so the first registered
        // callback is called by hand, as the system would.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) container.findViewById(ViewIDConstants.ID_VIDEO_VIEW)).getFakeSurfaceHolder();
        holder.getCallbacks().iterator().next().surfaceCreated(holder);
        StandIn.waitFor(() -> shadowOf(player[0]).getState() == ShadowMediaPlayer.State.STARTED);
        return holder;
    }
}
