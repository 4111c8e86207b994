package com.ax.ad.cpc.sdk;

import android.content.Context;

/**
 * The application context the SDK works in.
 */
public class ContextHolder {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
