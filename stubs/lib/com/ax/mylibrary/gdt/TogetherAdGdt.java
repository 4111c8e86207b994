/*
 * Stand-in for the GDT provider of the mediation layer (an outside ad network that can't be had here):
 * it accepts init and slot ids and never fills an ad.
 */
package com.ax.mylibrary.gdt;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TogetherAdGdt {
    public static Map<String, String> idMapGDT = new HashMap<>();

    public static void init(Context context, String providerType, String appId) {
    }
}
