/*
 * Writes debug log lines under one fixed tag.
 */
package com.garreza.quan.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "quan";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
