package com.ax.ad.cpc.util;

import android.content.Context;
import android.widget.Toast;

import com.ax.ad.cpc.contract.CommonConstants;

import java.util.Locale;

public class AXAdUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * A byte count for people: 512B, 1.5KB, 2.3MB, 1.1GB.
     */
    public static String convertFileSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /**
     * The URL without its query and fragment, so requests of one resource share one cache key.
     */
    public static String dealUrl(String url) {
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) end = query;
        if (fragment >= 0 && fragment < end) end = fragment;
        return url.substring(0, end);
    }

    public static void showToast(final Context context, final String msg) {
        CommonConstants.MAIN_HANDLER.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
