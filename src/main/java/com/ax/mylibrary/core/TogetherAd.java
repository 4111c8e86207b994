package com.ax.mylibrary.core;

import java.util.LinkedHashMap;

/** The mediation layer's settings: how often each provider is asked first. */
public class TogetherAd {
    private static LinkedHashMap<String, Integer> sPublicProviderRatio = new LinkedHashMap<>();

    public static void setPublicProviderRatio(LinkedHashMap<String, Integer> ratio) {
        sPublicProviderRatio = ratio;
    }

    public static LinkedHashMap<String, Integer> getPublicProviderRatio() {
        return sPublicProviderRatio;
    }
}
