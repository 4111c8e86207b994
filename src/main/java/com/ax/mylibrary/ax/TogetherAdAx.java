package com.ax.mylibrary.ax;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The AX provider of the mediation layer: its init values and slot ids by ad kind. */
public class TogetherAdAx {
    public static Map<String, String> idMapAx = new HashMap<>();
    private static Context sContext;
    private static String sProviderType;
    private static String sAppId;
    private static String sHost;
    private static String sWxId;

    public static void init(Context context, String providerType, String appId, String host, String wxId) {
        sContext = context.getApplicationContext();
        sProviderType = providerType;
        sAppId = appId;
        sHost = host;
        sWxId = wxId;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getProviderType() {
        return sProviderType;
    }

    public static String getWxId() {
        return sWxId;
    }
}
