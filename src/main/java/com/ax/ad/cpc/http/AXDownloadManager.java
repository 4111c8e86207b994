/*
 * Runs ad app downloads as one process-wide instance. download() records the ad's bean and URL,
 * fires its start-download trackers and hands the transfer to AXHttpUtil with this object as the
 * listener. The callbacks then drive a progress notification, and on finish either install a
 * checked APK or open the URL in a browser. Four Hashtables share one integer key per download and
 * hold the notification, URL, title and bean; remove() clears all four together, which also lets
 * the same URL be downloaded again.
 */
package com.ax.ad.cpc.http;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.file.FileSystem;
import com.ax.ad.cpc.http.download.DownloadListener;
import com.ax.ad.cpc.model.DownloadBean;
import com.ax.ad.cpc.pkg.AppInstaller;
import com.ax.ad.cpc.pkg.AxNotification;
import com.ax.ad.cpc.util.AXAdUtil;
import com.ax.ad.cpc.util.LogUtils;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

public class AXDownloadManager implements DownloadListener {

    private Hashtable<Integer, AxNotification> notifiMap = new Hashtable<>();

    private Hashtable<Integer, String> urlMap = new Hashtable<>();

    private Hashtable<Integer, String> titleMap = new Hashtable<>();

    private Hashtable<Integer, DownloadBean> beanMap = new Hashtable<>();

    private AXDownloadManager() {
    }

    private static volatile AXDownloadManager instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads that both passed the first
     * check from each creating one.
     */
    public static AXDownloadManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AXDownloadManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new AXDownloadManager();
            return instance;
        }
    }

    /**
     * Reports the start-install trackers of whatever ad is in CommonConstants.adBean, so onFinish
     * must set that field before calling here.
     */
    private void installApp(File apkFile) {
        if (CommonConstants.adBean != null) {
            reportUrl(CommonConstants.adBean.startInstallUrl);
        }
        AppInstaller.getInstance(NoHttp.getContext()).install(apkFile);
    }

    public void download(DownloadBean bean) {

        if (AXAdUtil.isEmpty(bean.url)) return;
        // A URL still present in urlMap means its download is tracked, so a repeat request is
        // dropped until remove() clears that entry.
        if (urlMap.containsValue(bean.url)) return;

        reportUrl(bean.startDownloadUrlList);

        // The URL's hash code keys urlMap and beanMap; browserDownload rebuilds the same key from
        // the URL to clear them, while the callbacks look entries up by their task id.
        int downloadId = bean.url.hashCode();
        urlMap.put(downloadId, bean.url);

        String path = FileSystem.getDownloadPath(NoHttp.getContext());
        bean.filePath = path;
        beanMap.put(downloadId, bean);
        downloadFile(bean.url, path);
    }

    void reportUrl(List<String> urlList) {
        if (urlList == null) return;
        for (int i = 0; i < urlList.size(); i++) {
            String url = urlList.get(i);
            AXHttpUtil.requestWithoutEnc(url);
        }
    }

    /**
     * Accepts a path only if the file exists and its name ends in .apk; if the checks throw, the
     * file is deleted and false is returned.
     */
    private boolean checkFile(String filePath) {
        File apkFile = new File(filePath);
        try {
            if (!apkFile.exists()) {
                return false;
            }
            if (!filePath.endsWith(".apk")) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("DRDownloadManager", "package file exception" + e.getMessage());
            if (apkFile.exists()) {
                apkFile.delete();
            }
        }
        return false;
    }

    private void browserDownload(String url) {
        // Tracking is cleared first, so the notification is dismissed and the URL can be requested
        // again, and then any app that handles ACTION_VIEW for it is opened.
        remove(url.hashCode());
        AXAdUtil.showToast(NoHttp.getContext(), "下载失败，转到浏览器下载");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        // resolveActivity returns null when no app can open the URL, and the intent is then not
        // started at all.
        if (intent.resolveActivity(NoHttp.getContext().getPackageManager()) != null) {
            NoHttp.getContext().startActivity(intent);
        }
    }

    public void remove(int downloadId) {

        // The notification is read before the maps are cleared so it can still be dismissed
        // afterward; an unknown id clears nothing.
        AxNotification notification = notifiMap.get(downloadId);

        notifiMap.remove(downloadId);
        urlMap.remove(downloadId);
        titleMap.remove(downloadId);
        beanMap.remove(downloadId);

        if (notification != null) {
            notification.removeNotification();
        }
    }

    private void downloadFile(String url, String fileDir) {
        AXHttpUtil.downloadFile(url, fileDir, null, false, this);
    }

    @Override
    public void onDownloadError(int taskId, Exception exception) {
        browserDownload(urlMap.get(taskId));
    }

    @Override
    public void onStart(int taskId, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

        // The title defaults to the current time in milliseconds and is replaced by the response's
        // filename header when that header is non-empty.
        String title = Long.toString(System.currentTimeMillis());
        String fileName = responseHeaders.getValue("filename", 0);
        if (!TextUtils.isEmpty(fileName)) {
            title = fileName;
        }

        Intent intent = new Intent();

        // From API 23 FLAG_IMMUTABLE is added, which newer Android versions require for a
        // PendingIntent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pIntent = PendingIntent.getActivity(NoHttp.getContext(), 0, intent, flags);

        AxNotification axNotification = new AxNotification(NoHttp.getContext(), pIntent, taskId);
        axNotification.sendNotification(title);
        notifiMap.put(taskId, axNotification);
        titleMap.put(taskId, title);

        AXAdUtil.showToast(NoHttp.getContext(), "后台下载中..");
    }

    @Override
    public void onProgress(int taskId, int progress, long fileCount, long speed) {
        String downloadSize = AXAdUtil.convertFileSize(fileCount);
        String title = titleMap.get(taskId) + "(" + AXAdUtil.convertFileSize(speed) + ")";
        String text = "完成大小：" + downloadSize + "，下载进度：" + progress + "%";
        AxNotification notification = notifiMap.get(taskId);
        // No notification means onStart has not run for this task or remove() already ran, so the
        // update is skipped.
        if (notification == null) return;
        notification.setTitle(title);
        notification.changeNotificationText(text);
    }

    @Override
    public void onFinish(int taskId, String filePath) {
        // An unknown task id skips the tracker report, but the file is still checked and then
        // installed or handed to the browser.
        DownloadBean bean = beanMap.get(taskId);
        if (bean != null) {
            // The finished download's own ad is the one being installed.
            CommonConstants.adBean = bean;
            bean.filePath = filePath;
            reportUrl(bean.finishDownloadUrlList);
        }
        LogUtils.d(filePath);
        if (checkFile(filePath)) {
            installApp(new File(filePath));
        } else {
            browserDownload(urlMap.get(taskId));
        }
        remove(taskId);
    }

    @Override
    public void onCancel(int taskId) {

    }

}
