package com.ax.mylibrary.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.ax.AxTestAds;
import com.ax.mylibrary.AxTogetherManager;
import com.ax.mylibrary.ax.TogetherAdAx;
import com.garreza.quan.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash fails all when no provider fills, and at once when ads are stopped. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperSplashTest {

    @After
    public void finish() {
        AxTestAds.finish();
    }

    @Test
    public void failsAllWhenNoProviderFillsOrAdsAreStopped() {
        Activity activity = AxTestAds.start();
        ViewGroup container = activity.findViewById(android.R.id.content);
        TogetherAdAx.idMapAx.put("ad_splash", "ax-unknown");
        AxTestAds.Events events = new AxTestAds.Events();
        AdHelperSplash.INSTANCE.show(activity, container, events);
        StandIn.waitFor(() -> events.contains("failedAll"));
        assertTrue(events.containsAll(java.util.Arrays.asList("failed:ax", "failed:gdt", "failed:csj")));

        AxTogetherManager.Companion.stopAd();
        AxTestAds.Events stopped = new AxTestAds.Events();
        AdHelperSplash.INSTANCE.show(activity, container, stopped);
        assertEquals(java.util.Collections.singletonList("failedAll"), stopped);
    }
}
