/*
 * Replacement of the app-update library's DownloadManager (com.azhon.appupdate), written from its callers:
 * it compares the offered version with the installed one, shows the update dialog when it is newer,
 * downloads the APK on confirm and opens the installer.
 */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.util.ApkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private final Builder builder;

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    /**
     * Shows the update dialog when the offered version is newer than the installed one; tells
     * whether it did.
     */
    public boolean download() {
        long installed;
        try {
            installed = ApkUtil.Companion.getVersionCode(builder.activity);
        } catch (Exception e) {
            installed = 0;
        }
        if (builder.apkVersionCode <= installed) {
            if (builder.showNewerToast) Toast.makeText(builder.activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            return false;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.activity)
                .setTitle("发现新版本 " + builder.apkVersionName)
                .setMessage((builder.apkSize == null ? "" : "大小：" + builder.apkSize + "\n") + (builder.apkDescription == null ? "" : builder.apkDescription))
                .setCancelable(!builder.forcedUpgrade)
                .setPositiveButton("升级", (d, which) -> {
                    if (builder.onButtonClickListener != null) builder.onButtonClickListener.onButtonClick(OnButtonClickListener.UPGRADE);
                    startDownload();
                });
        if (!builder.forcedUpgrade) {
            dialog.setNegativeButton("取消", (d, which) -> {
                if (builder.onButtonClickListener != null) builder.onButtonClickListener.onButtonClick(OnButtonClickListener.CANCEL);
            });
        }
        dialog.show();
        return true;
    }

    private void startDownload() {
        final Handler main = new Handler(Looper.getMainLooper());
        final OnDownloadListener listener = builder.onDownloadListener;
        final File apk = new File(builder.activity.getExternalCacheDir() != null ? builder.activity.getExternalCacheDir() : builder.activity.getCacheDir(), builder.apkName);
        if (listener != null) listener.start();
        // Unlike the library, which runs the download in a service that posts progress
        // notifications, this replacement downloads on a plain background thread and only posts
        // the listener calls to the main thread.
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(builder.apkUrl).openConnection();
                int max = conn.getContentLength();
                int done = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        final int progress = done;
                        if (listener != null) main.post(() -> listener.downloading(max, progress));
                    }
                }
                if (builder.enableLog) Log.d(TAG, "downloaded " + apk);
                main.post(() -> {
                    if (listener != null) listener.done(apk);
                    if (builder.jumpInstallPage) install(apk);
                });
            } catch (Exception e) {
                if (builder.enableLog) Log.e(TAG, "download failed", e);
                main.post(() -> {
                    if (listener != null) listener.error(e);
                });
            }
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            builder.activity.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "no installer", e);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName = "update.apk";
        private boolean showNewerToast;
        private int apkVersionCode;
        private String apkVersionName;
        private String apkSize;
        private String apkDescription;
        private boolean enableLog;
        private boolean jumpInstallPage = true;
        private boolean forcedUpgrade;
        private OnDownloadListener onDownloadListener;
        private OnButtonClickListener onButtonClickListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String v) { apkUrl = v; return this; }
        public Builder apkName(String v) { apkName = v; return this; }
        public Builder showNewerToast(boolean v) { showNewerToast = v; return this; }
        public Builder apkVersionCode(int v) { apkVersionCode = v; return this; }
        public Builder apkVersionName(String v) { apkVersionName = v; return this; }
        public Builder apkSize(String v) { apkSize = v; return this; }
        public Builder apkDescription(String v) { apkDescription = v; return this; }
        public Builder enableLog(boolean v) { enableLog = v; return this; }
        public Builder jumpInstallPage(boolean v) { jumpInstallPage = v; return this; }
        // Notification and dialog styling, which this replacement does not do: accepted and ignored.
        public Builder smallIcon(int v) { return this; }
        public Builder dialogButtonTextColor(int v) { return this; }
        public Builder showNotification(boolean v) { return this; }
        public Builder showBgdToast(boolean v) { return this; }
        public Builder forcedUpgrade(boolean v) { forcedUpgrade = v; return this; }
        public Builder onDownloadListener(OnDownloadListener v) { onDownloadListener = v; return this; }
        public Builder onButtonClickListener(OnButtonClickListener v) { onButtonClickListener = v; return this; }

        /**
         * The manager, or null without a download URL.
         */
        public DownloadManager build() {
            // Unlike the library, whose build always gives a manager and whose download only logs
            // and stops when the URL is empty, this build gives null, so callers must check for it
            // before calling download.
            return apkUrl == null || apkUrl.isEmpty() ? null : new DownloadManager(this);
        }
    }
}
