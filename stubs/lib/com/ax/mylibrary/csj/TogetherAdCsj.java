/*
 * Stand-in for the CSJ provider of the mediation layer (an outside ad network that can't be had here):
 * it accepts init and slot ids and never fills an ad.
 */
package com.ax.mylibrary.csj;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TogetherAdCsj {
    public static Map<String, String> idMapCsj = new HashMap<>();

    public static void init(Context context, String providerType, String appId, String appName) {
    }
}
