package com.ax.mylibrary.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ax.AxTestAds;
import com.ax.ad.cpc.contract.ViewIDConstants;
import com.garreza.quan.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: the banner shows in its container and closes; the interstitial shows once loaded and closes on a click. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperBannerInterTest {

    @After
    public void finish() {
        AxTestAds.finish();
    }

    @Test
    public void bannerAndInterstitialShowAndClose() {
        Activity activity = AxTestAds.start();
        FrameLayout bannerLayout = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bannerLayout);

        AxTestAds.Events banner = new AxTestAds.Events();
        AdHelperBanner.INSTANCE.show(activity, bannerLayout, banner);
        StandIn.waitFor(() -> banner.contains("exposed:ax"));
        assertTrue(banner.contains("loaded:ax"));
        assertEquals(1, bannerLayout.getChildCount());
        bannerLayout.findViewById(ViewIDConstants.ID_NATIVE_CLOSE).performClick();
        assertEquals(0, bannerLayout.getChildCount());
        assertEquals("closed:ax", banner.get(banner.size() - 1));

        AxTestAds.Events inter = new AxTestAds.Events();
        int clicks = AxTestAds.tracked("click", "inter-1");
        new AdHelperInter(activity, inter).load();
        StandIn.waitFor(() -> inter.contains("exposed:ax"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((View) dialog.findViewById(ViewIDConstants.ID_NATIVE_CLOSE).getParent()).performClick();
        StandIn.waitFor(() -> AxTestAds.tracked("click", "inter-1") > clicks);
        assertFalse(dialog.isShowing());
        assertTrue(inter.indexOf("clicked:ax") < inter.indexOf("closed:ax"));
    }
}
