package com.ax.mylibrary.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The mediation layer's settings: how often each provider is asked first.
 */
public class TogetherAd {
    private static LinkedHashMap<String, Integer> sPublicProviderRatio = new LinkedHashMap<>();

    public static void setPublicProviderRatio(LinkedHashMap<String, Integer> ratio) {
        // Stored as given; ProviderChain copies it for each new request, so later changes reach
        // only requests made afterwards.
        sPublicProviderRatio = ratio;
    }

    public static LinkedHashMap<String, Integer> getPublicProviderRatio() {
        return sPublicProviderRatio;
    }

    private static final Random RANDOM = new Random();

    /**
     * A provider picked at random, each as often as its share of ratio; null when none has a share.
     */
    public static String getProviderByRatio(Map<String, Integer> ratio) {
        // Both loops skip null and non-positive rates, so such providers are never picked. With ax
        // 8, gdt 1, csj 1 the sum is 10; pick 0–7 gives ax, 8 gdt, 9 csj, in map order.
        int sum = 0;
        for (Integer rate : ratio.values()) {
            if (rate != null && rate > 0) sum += rate;
        }
        if (sum == 0) return null;
        int pick = RANDOM.nextInt(sum);
        for (Map.Entry<String, Integer> entry : ratio.entrySet()) {
            if (entry.getValue() == null || entry.getValue() <= 0) continue;
            if (pick < entry.getValue()) return entry.getKey();
            pick -= entry.getValue();
        }
        return null;
    }
}
