package com.ax.ad.cpc.util;

import android.util.Log;

/**
 * The SDK's log.
 */
public class LogUtils {
    private static final String TAG = "AxAd";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void e_E(String msg) {
        e(msg);
    }
}
