/*
 * Tests the launch screen on a first start and on later starts. On a first start a privacy dialog
 * appears. Its cancel closes the app without storing consent, its links open the two agreements,
 * and its confirm stores consent, asks for permissions, sets the ad host and runs the update
 * check. Later starts store consent and start the SDKs first, then the update check leads to a
 * forced update dialog, to stopping ads and going home, or to the splash ad. The server's version
 * record is edited for each case and restored after each test.
 */
package com.garreza.quan.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ax.ad.cpc.contract.ViewIDConstants;
import com.ax.ad.cpc.sdk.AxAdConfig;
import com.ax.mylibrary.AxTogetherManager;
import com.ax.mylibrary.ax.TogetherAdAx;
import com.garreza.quan.R;
import com.garreza.quan.StandIn;
import com.garreza.quan.application.InItSdk;
import com.garreza.quan.module.hometab.HomeTabActivity;
import com.garreza.quan.module.webview.WebViewActivity;
import com.garreza.quan.storage.pref.PermissionPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    /**
     * The first entry of the versions array in the server's content data; tests change its
     * versionCode and reviewData to steer the update check.
     */
    private static JSONObject version() {
        return StandIn.server().data("content").getJSONArray("versions").getJSONObject(0);
    }

    /**
     * Counts the requests to the version endpoint so far; tests compare values before and after,
     * because the count keeps growing across starts.
     */
    private static int upgradeChecks() {
        return StandIn.server().requests("induce.api.example", "/app/version").size();
    }

    /** A later start: consent stored, the SDKs started by the application as MyApplication does. */
    private static ActivityController<AppStartActivity> laterStart() {
        StandIn.server();
        PermissionPref.saveAgreeProtocolPrivacyState();
        InItSdk.getInstance().initializeAllSdk();
        // Waits until the ad SDK has mapped the splash slot id, so the activity built next finds
        // its splash ad configured.
        StandIn.waitFor(() -> "ax-splash-1".equals(TogetherAdAx.idMapAx.get("ad_splash")));
        return Robolectric.buildActivity(AppStartActivity.class).setup();
    }

    private static void assertHomeOpened(AppStartActivity activity) {
        // Drains the started intents until one targets the home screen, skipping any that have no
        // component or aim elsewhere; a null means none of them was home.
        Intent next;
        do next = shadowOf(activity).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(HomeTabActivity.class.getName())));
        assertTrue(next != null && activity.isFinishing());
    }

    @After
    public void restore() {
        // Puts back the version fields and the static ad state that the tests change, so the next
        // test starts from the same version and ad setup.
        version().put("versionCode", 1);
        version().put("reviewData", "");
        TogetherAdAx.idMapAx.clear();
        AxTogetherManager.Companion.setStopAd(false);
    }

    /** Version text and privacy dialog; 取消 closes; the links open the agreements; 同意 goes on. */
    @Test
    public void firstStartAsksConsentThenPermissionsUpgradeAndSdk() {
        StandIn.server();
        AppStartActivity cancelled = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertFalse(PermissionPref.isAgreeProtocolPrivacy());

        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        assertEquals("android by V1.0.0", ((TextView) activity.findViewById(R.id.start_tv_version)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView protocol = dialog.findViewById(R.id.protocol);
        // The protocol text carries two clickable spans in the order agreement, then privacy, and
        // the expected pairs below follow that order.
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        String[][] opened = {{ProtocolAndPrivacyDialog.USER_SERVER_AGREEMENT, "服务协议"}, {ProtocolAndPrivacyDialog.USER_PRIVATE_AGREEMENT, "隐私政策"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(protocol);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(opened[i][0], web.getStringExtra(WebViewActivity.EXTRA_URL));
            assertEquals(opened[i][1], web.getStringExtra(WebViewActivity.EXTRA_TITLE));
        }
        int checks = upgradeChecks();

        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(PermissionPref.isAgreeProtocolPrivacy());
        assertEquals(AppStartActivity.PERMISSION_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("http://ads.app-server.example/", AxAdConfig.getInstance().getHost());
        // Confirming triggers one update check, and the permission result below triggers a second
        // one.
        StandIn.waitFor(() -> upgradeChecks() == checks + 1);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // An int array of zeros reports every permission as granted, because PackageManager's
        // granted value is 0.
        activity.onRequestPermissionsResult(AppStartActivity.PERMISSION_REQUEST_CODE, asked, new int[asked.length]);
        StandIn.waitFor(() -> upgradeChecks() == checks + 2);
        assertFalse(dialog.isShowing());
    }

    /** A later start shows no dialog and checks for an update; a newer version forces the dialog. */
    @Test
    public void laterStartChecksUpdateNewerForcesDialogCommonStopsAds() {
        version().put("versionCode", 2);
        // With versionCode 2 on the server, the update dialog cannot be cancelled and the screen
        // stays open even after 10 s.
        AppStartActivity forced = laterStart().get();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProtocolAndPrivacyDialog);
        StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals("发现新版本 1.0", shadowOf(update).getTitle().toString());
        assertFalse(shadowOf(update).isCancelable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(forced.isFinishing());

        version().put("versionCode", 1);
        // A reviewData list that contains Common makes the start stop ads and go straight home.
        version().put("reviewData", "Common,Other");
        AppStartActivity common = laterStart().get();
        StandIn.waitFor(() -> AxTogetherManager.Companion.getStopAd());
        StandIn.waitFor(common::isFinishing);
        assertHomeOpened(common);

        // The update check fails (the stand-in answers 500, a network failure to the app): on to the splash and home.
        JSONObject content = StandIn.server().data("content");
        // Removing the versions array makes the version check fail; the finally block puts it back
        // so later tests can use it.
        Object versions = content.remove("versions");
        try {
            AppStartActivity offline = laterStart().get();
            StandIn.waitFor(() -> "网络连接失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
            // Each poll idles one more second, so the splash timeout can pass and the screen can
            // move on to home.
            StandIn.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return offline.isFinishing();
            });
            assertHomeOpened(offline);
        } finally {
            content.put("versions", versions);
        }
    }

    /** The AX splash shows; dismissed, home opens; after a tap on the ad, home opens on return. */
    @Test
    public void splashAdThenHomeOnDismissOrOnReturnFromTap() {
        AppStartActivity shown = laterStart().get();
        StandIn.waitFor(() -> shown.findViewById(ViewIDConstants.ID_FUll_IMAGE) != null
                && ((ImageView) shown.findViewById(ViewIDConstants.ID_FUll_IMAGE)).getDrawable() != null);
        assertFalse(shown.isFinishing());
        // The splash stays up for a while; 6 s of idle is enough for it to end and open home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertHomeOpened(shown);

        ActivityController<AppStartActivity> tapped = laterStart();
        StandIn.waitFor(() -> tapped.get().findViewById(ViewIDConstants.ID_FUll_IMAGE) != null);
        tapped.get().findViewById(ViewIDConstants.ID_FUll_IMAGE).performClick();
        // After the tap the screen stays open until it is paused and resumed, as happens when
        // returning from the ad's page.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tapped.get().isFinishing());
        tapped.pause().resume();
        assertHomeOpened(tapped.get());
    }
}
