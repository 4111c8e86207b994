package com.ax.ad.cpc.http;

import android.app.Application;
import android.content.Context;

import com.ax.ad.cpc.sdk.ContextHolder;

/**
 * The application context (kept by ContextHolder) and connection settings of the SDK's requests.
 */
public class NoHttp {
    private static int sConnectTimeout = 10 * 1000;

    public static void initialize(Application application) {
        ContextHolder.init(application);
    }

    public static Context getContext() {
        return ContextHolder.getContext();
    }

    public static void setDefaultConnectTimeout(int timeout) {
        sConnectTimeout = timeout;
    }

    public static int getDefaultConnectTimeout() {
        return sConnectTimeout;
    }
}
