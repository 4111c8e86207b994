package com.ax.ad.cpc.sdk;

import android.view.View;

/**
 * A full-screen splash AX ad: its view, shown once a listener is set.
 */
public interface AxSplashAd {
    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener interactionListener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();

        void onLoadImgError(String msg);
    }
}
