package com.ax.ad.cpc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings (one SharedPreferences file).
 */
public class PreferencesUtils {
    private static SharedPreferences sPrefs;

    public static void initPrefs(Context context) {
        sPrefs = context.getSharedPreferences("ax_ad_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sPrefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sPrefs.edit().putString(key, value).apply();
    }
}
