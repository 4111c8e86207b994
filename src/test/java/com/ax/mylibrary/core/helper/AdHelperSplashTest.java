package com.ax.mylibrary.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ax.AxTestAds;
import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.mylibrary.AxTogetherManager;
import com.ax.mylibrary.ax.TogetherAdAx;
import com.garreza.quan.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the splash ad shows with its image and countdown, reports its impression and ends dismissed. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperSplashTest {

    @After
    public void finish() {
        AxTestAds.finish();
    }

    @Test
    public void showsCountsDownAndIsDismissed() {
        Activity activity = AxTestAds.start();
        ViewGroup container = activity.findViewById(android.R.id.content);
        int impressions = AxTestAds.tracked("imp", "splash-1");
        AxTestAds.Events events = new AxTestAds.Events();

        AdHelperSplash.INSTANCE.show(activity, container, events);
        StandIn.waitFor(() -> events.contains("exposed:ax") && AxTestAds.tracked("imp", "splash-1") > impressions);

        assertTrue(events.contains("loaded:ax"));
        for (String e : events) if (e.startsWith("failed")) assertTrue(e, e.equals("failed:gdt") || e.equals("failed:csj"));
        assertNotNull(((ImageView) container.findViewById(ViewIDConstants.ID_FUll_IMAGE)).getDrawable());
        assertEquals("跳过 5 ", ((TextView) container.findViewById(ViewIDConstants.ID_FULL_TIMING)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(events.contains("dismissed:ax"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("dismissed:ax", events.get(events.size() - 1));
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
