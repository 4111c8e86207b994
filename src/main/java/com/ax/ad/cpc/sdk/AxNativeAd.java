package com.ax.ad.cpc.sdk;

/**
 * A native (self-rendered) AX ad.
 */
public interface AxNativeAd {

    /**
     * Told when the ad's view is shown and when it is tapped.
     */
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }
}
