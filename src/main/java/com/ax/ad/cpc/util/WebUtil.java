package com.ax.ad.cpc.util;

import android.content.Intent;
import android.net.Uri;

import com.ax.ad.cpc.http.AXHttpUtil;
import com.ax.ad.cpc.sdk.ContextHolder;

import java.util.List;

public class WebUtil {

    /**
     * Opens url in the browser; throws when there is none to open, so a click chain goes on.
     */
    public static void openBrowser(String url) {
        if (AXAdUtil.isEmpty(url)) throw new IllegalArgumentException("landing page url is empty");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextHolder.getContext().startActivity(intent);
    }

    /**
     * Calls each tracker URL, not waiting for answers.
     */
    public static void reportUrl(List<String> urls) {
        if (urls == null) return;
        for (String url : urls) {
            if (!AXAdUtil.isEmpty(url)) AXHttpUtil.requestWithoutEnc(url);
        }
    }
}
