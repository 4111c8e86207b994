package com.ax.ad.cpc.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInstaller;
import android.os.Environment;
import android.widget.FrameLayout;

import com.ax.AxTestAds;
import com.garreza.quan.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Job 5: confirming the download fetches the ad's APK, reports its trackers and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadTest {

    @After
    public void finish() {
        AxTestAds.finish();
    }

    @Test
    public void confirmedDownloadIsFetchedReportedAndInstalled() {
        Activity activity = AxTestAds.start();
        FrameLayout container = AxTestAds.showNative(activity);
        int started = AxTestAds.tracked("download/start", "native-1");
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        int sessions = installer.getAllSessions().size();

        container.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> installer.getAllSessions().size() > sessions);

        assertEquals(started + 1, AxTestAds.tracked("download/start", "native-1"));
        StandIn.waitFor(() -> AxTestAds.tracked("download/finish", "native-1") > 0 && AxTestAds.tracked("install/start", "native-1") > 0);
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "saver-1.0.apk");
        assertTrue(apk.exists());
        assertEquals(48 * 1024, apk.length());
    }
}
