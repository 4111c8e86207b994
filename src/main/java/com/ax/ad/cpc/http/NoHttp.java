package com.ax.ad.cpc.http;

import android.app.Application;
import android.content.Context;

/** Holds the application context and connection settings of the SDK's requests. */
public class NoHttp {
    private static Context sContext;
    private static int sConnectTimeout = 10 * 1000;

    public static void initialize(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setDefaultConnectTimeout(int timeout) {
        sConnectTimeout = timeout;
    }

    public static int getDefaultConnectTimeout() {
        return sConnectTimeout;
    }
}
