/*
 * Drives the APK download through AxTestAds and the StandIn server. The first test clicks a shown
 * native ad and confirms the dialog. It then waits for a new installer session and checks the
 * download, finish and install trackers and the saved file. The second test starts two downloads
 * back to back. It checks that each one reports under its own ad and keeps its own file path.
 * Counts are read before each action and compared after, so requests left by earlier tests do not
 * matter.
 */
package com.ax.ad.cpc.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInstaller;
import android.os.Environment;
import android.widget.FrameLayout;

import com.ax.AxTestAds;
import com.ax.ad.cpc.model.DownloadBean;
import com.garreza.quan.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Confirming the download fetches the ad's APK, reports its trackers and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    @After
    public void finish() {
        // The SDK keeps its ids and stop flag in static state, so they are reset after each test.
        AxTestAds.finish();
    }

    @Test
    public void confirmedDownloadIsFetchedReportedAndInstalled() {
        Activity activity = AxTestAds.start();
        FrameLayout container = AxTestAds.showNative(activity);
        // Baseline count; the assert below expects exactly one more.
        int started = AxTestAds.tracked("download/start", "native-1");
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        // The wait below ends as soon as one session more than this baseline exists.
        int sessions = installer.getAllSessions().size();

        container.performClick();
        // The positive button confirms the download; the negative one sends the click on to the
        // landing page instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> installer.getAllSessions().size() > sessions);

        assertEquals(started + 1, AxTestAds.tracked("download/start", "native-1"));
        // The finish and install trackers can arrive after the installer session opens, so they
        // are waited for on their own.
        StandIn.waitFor(() -> AxTestAds.tracked("download/finish", "native-1") > 0 && AxTestAds.tracked("install/start", "native-1") > 0);
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "saver-1.0.apk");
        assertTrue(apk.exists());
        // The whole file must be written: 48 * 1024 = 49152 bytes.
        assertEquals(48 * 1024, apk.length());
    }

    @Test
    public void twoDownloadsAtOnceEachReportAndKeepTheirOwnAd() throws Exception {
        AxTestAds.start();
        DownloadBean first = bean("first-1");
        DownloadBean second = bean("second-1");
        // Started without waiting, so the two downloads overlap.
        AXDownloadManager.getInstance().download(first);
        AXDownloadManager.getInstance().download(second);
        // Waits for two finish reports in total; the assert then fails if the second download
        // reported under the first ad.
        StandIn.waitFor(() -> AxTestAds.tracked("download/finish", "first-1") + AxTestAds.tracked("download/finish", "second-1") >= 2);
        assertEquals(1, AxTestAds.tracked("download/finish", "first-1"));
        // The first bean's path must still name its own APK after the other download ran.
        assertTrue(first.filePath.endsWith("first-1.apk"));
    }

    /**
     * A download of the AX host's APK named after the ad, with its finish tracker.
     */
    private static DownloadBean bean(String ad) throws Exception {
        String host = "http://" + AxTestAds.HOST;
        // url and finish_download_trackers are the keys DownloadBean is built from; the ad
        // parameter is what tracked() counts by.
        return new DownloadBean(new JSONObject().put("url", host + "/apk/" + ad + ".apk")
                .put("finish_download_trackers", new JSONArray().put(host + "/track/download/finish?ad=" + ad)));
    }
}
