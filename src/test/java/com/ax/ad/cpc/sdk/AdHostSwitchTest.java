/*
 * Taps ClickHandler three times and checks that the environment dialog appears only on the third
 * tap. It picks list item 1 and confirms. The chosen host must then be set in AxAdConfig and
 * stored in preferences under spAdHostKey. Showing a splash ad afterwards must send exactly one
 * more ad request to that host.
 */
package com.ax.ad.cpc.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;

import com.ax.AxTestAds;
import com.ax.ad.cpc.util.PreferencesUtils;
import com.ax.mylibrary.core.helper.AdHelperSplash;
import com.garreza.quan.StandIn;
import com.garreza.quan.utils.ClickHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Three taps open the environment dialog; the choice sets the AX host the ads then come from. */
@RunWith(RobolectricTestRunner.class)
public class AdHostSwitchTest {

    @After
    public void finish() {
        AxTestAds.finish();
    }

    @Test
    public void threeTapsChooseTheAdHost() {
        Activity activity = AxTestAds.start();
        ClickHandler.INSTANCE.handleClick(activity);
        ClickHandler.INSTANCE.handleClick(activity);
        // Two taps are not enough, so no dialog has been shown yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ClickHandler.INSTANCE.handleClick(activity);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is the entry expected to select the staging host asserted below.
        dialog.getListView().setItemChecked(1, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> true);
        assertEquals("http://staging-ads.example/", AxAdConfig.getInstance().getHost());
        assertEquals("http://staging-ads.example/", PreferencesUtils.getString("spAdHostKey", ""));

        // Baseline of ad requests already received by the new host.
        int asked = StandIn.server().requests("staging-ads.example", "/ad/get").size();
        AxTestAds.Events events = new AxTestAds.Events();
        AdHelperSplash.INSTANCE.show(activity, activity.findViewById(android.R.id.content), events);
        StandIn.waitFor(() -> events.contains("exposed:ax"));
        // Exactly one new request shows that the splash ad was fetched from the chosen host.
        assertEquals(asked + 1, StandIn.server().requests("staging-ads.example", "/ad/get").size());
    }
}
