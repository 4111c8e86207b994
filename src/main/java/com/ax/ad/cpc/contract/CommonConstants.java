package com.ax.ad.cpc.contract;

import android.os.Handler;
import android.os.Looper;

import com.ax.ad.cpc.model.DownloadBean;

/**
 * Shared state of the SDK: the main-thread handler and the download of the ad being installed.
 */
public class CommonConstants {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static DownloadBean adBean;
}
