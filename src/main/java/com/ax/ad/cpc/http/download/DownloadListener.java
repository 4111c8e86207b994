package com.ax.ad.cpc.http.download;

import com.ax.ad.cpc.http.Headers;

/**
 * Progress of one download of AXHttpUtil.downloadFile (the task id is the URL's hashCode), on the
 * main thread.
 */
public interface DownloadListener {
    void onDownloadError(int taskId, Exception exception);

    void onStart(int taskId, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    void onProgress(int taskId, int progress, long fileCount, long speed);

    void onFinish(int taskId, String filePath);

    void onCancel(int taskId);
}
