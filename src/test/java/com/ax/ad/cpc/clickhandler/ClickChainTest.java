package com.ax.ad.cpc.clickhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.ax.AxTestAds;
import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.mylibrary.core.helper.AdHelperSplash;
import com.garreza.quan.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/**
 * A click runs the handlers of the ad's interaction types; a deep link with no app to open it,
 * or a cancelled download, passes the click on to the landing page.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickChainTest {

    @After
    public void finish() {
        AxTestAds.finish();
    }
    /**
     * splash-1's deep link; the test later registers an app for it.
     */
    private static final String DEEP_LINK = "axdemo://coupon/splash-1";

    @Test
    public void eachHandlerPassesOnWhenItCannotAct() {
        Activity activity = AxTestAds.start();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // splash-1: deep link, then landing page; no app takes the deep link
        assertEquals(Uri.parse("http://" + AxTestAds.HOST + "/landing/splash-1"), tapSplash(activity).getData());

        // with an app for the deep link, the chain ends there
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.coupon";
        info.activityInfo.name = "com.example.coupon.Main";
        // Matches only ACTION_VIEW on exactly this uri; package and name make it resolve to an
        // app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(DEEP_LINK)), info);
        assertEquals(Uri.parse(DEEP_LINK), tapSplash(activity).getData());
        // Nothing is started after the deep link, so the landing page stays closed.
        assertNull(app.getNextStartedActivity());

        // native-1: download, then landing page; cancelling the download opens the landing page
        AxTestAds.showNative(activity).performClick();
        // Clicking a download ad asks first; the negative button cancels the download.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StandIn.waitFor(() -> true);
        assertEquals(Uri.parse("http://" + AxTestAds.HOST + "/landing/native-1"), app.getNextStartedActivity().getData());
    }

    /** Shows the splash ad, taps its image and returns the activity the click started. */
    private static Intent tapSplash(Activity activity) {
        // The splash is shown in the activity's content.
        ViewGroup container = activity.findViewById(android.R.id.content);
        AxTestAds.Events events = new AxTestAds.Events();
        AdHelperSplash.INSTANCE.show(activity, container, events);
        StandIn.waitFor(() -> events.contains("exposed:ax"));
        container.findViewById(ViewIDConstants.ID_FUll_IMAGE).performClick();
        StandIn.waitFor(() -> events.contains("dismissed:ax"));
        // The click is recorded just before the dismissal.
        assertEquals("clicked:ax", events.get(events.size() - 2));
        // getNextStartedActivity removes what it returns, so later checks see only newer starts.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Removes the splash so the next tapSplash finds only its own ID_FUll_IMAGE.
        container.removeAllViews();
        return started;
    }
}
