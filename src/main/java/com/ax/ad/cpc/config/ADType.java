package com.ax.ad.cpc.config;

/**
 * Kinds of ad creative reported to AxSplashAd.AdInteractionListener.onAdShow.
 */
public class ADType {
    public static final int H5 = 2;
}
