/*
 * Stand-in for the CSJ provider of the mediation layer (an outside ad network that can't be had here):
 * it accepts init and slot ids and never fills an ad.
 */
package com.ax.mylibrary.csj;

import android.app.Activity;
import android.content.Context;

import com.ax.mylibrary.ax.TogetherAdAx;

import java.util.HashMap;
import java.util.Map;

public class TogetherAdCsj {
    public static Map<String, String> idMapCsj = new HashMap<>();

    public static void init(Context context, String providerType, String appId, String appName) {
    }

    /**
     * Answers every ad request with no fill.
     */
    public static void requestAd(Activity activity, String alias, TogetherAdAx.AdListener listener) {
        listener.onAdFailed("暂无广告");
    }
}
