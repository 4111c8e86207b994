/*
 * Loads a native ad through AdHelperNativePro and checks its title, description and image list. It
 * binds the ad to a container and adds the container to the content view, then waits for both the
 * exposed callback and the imp tracker. Removing, rebinding and re-adding the same container must
 * not report a second exposure. A click on the container must send the click tracker and the
 * clicked callback.
 */
package com.ax.mylibrary.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ax.AxTestAds;
import com.garreza.quan.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** A native ad comes with title, desc and images; its container reports exposure (once) and a click. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperNativeProTest {

    @After
    public void finish() {
        AxTestAds.finish();
    }

    @Test
    public void handsOverTheAdAndReportsExposureAndClick() {
        Activity activity = AxTestAds.start();
        // Baselines: later waits look for counts above these.
        int impressions = AxTestAds.tracked("imp", "native-1");
        int clicks = AxTestAds.tracked("click", "native-1");
        AxTestAds.Events events = new AxTestAds.Events();

        new AdHelperNativePro(activity).getNative(events);
        // response is set by Events when the ad loads.
        StandIn.waitFor(() -> events.response != null);
        assertEquals("省钱助手 App", events.response.getTitle());
        assertEquals("下载即领 10 元无门槛券", events.response.getDesc());
        assertEquals(Collections.singletonList("http://" + AxTestAds.HOST + "/img/native-1.png"), events.response.getImageUrl());

        FrameLayout container = new FrameLayout(activity);
        events.response.setAxNativeADEventListener(container, events);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(container);
        // Exposure is complete only when the callback has fired and the host has received the imp
        // request.
        StandIn.waitFor(() -> events.contains("exposed") && AxTestAds.tracked("imp", "native-1") > impressions);
        // bound again and shown again (a list scrolled back to it): exposed once
        content.removeView(container);
        events.response.setAxNativeADEventListener(container, events);
        content.addView(container);
        // frequency counts the callback entries; a second "exposed" would fail this check.
        assertEquals(1, Collections.frequency(events, "exposed"));

        // The click listener sits on the container that was bound, so clicking it reports the ad
        // click.
        container.performClick();
        StandIn.waitFor(() -> AxTestAds.tracked("click", "native-1") > clicks);
        assertTrue(events.contains("clicked"));
    }
}
