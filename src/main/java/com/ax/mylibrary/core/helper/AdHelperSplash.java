/*
 * Shows a splash ad through a ProviderChain over ad_splash. The first ad is drawn full-size in the
 * container by FullViewAbstract, and its events are relayed to the SplashListener with the
 * provider that filled. A skip, a time-out or a click ends the splash with onAdDismissed. An image
 * load error clears the container and moves the chain on to the next provider.
 */
package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ax.ad.cpc.contract.CommonConstants;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxSplashAd;
import com.ax.ad.cpc.view.FullViewAbstract;
import com.ax.mylibrary.core.listener.SplashListener;

/**
 * Shows a splash ad in a container, with a 5-second skip countdown.
 */
public class AdHelperSplash {
    public static final AdHelperSplash INSTANCE = new AdHelperSplash();
    /**
     * Passed as the AdSlot value for the skip countdown.
     */
    private static final int SKIP_SECONDS = 5;

    public void show(final Activity activity, final ViewGroup container, final SplashListener listener) {
        new ProviderChain(activity, "ad_splash", listener) {
            @Override
            void onAxLoaded(final String providerType, AxNativeModel ad) {
                // Reported before the view is added, so the listener hears loaded before any
                // exposure.
                listener.onAdLoaded(providerType);
                FullViewAbstract splash = new FullViewAbstract(activity, new AdSlot(SKIP_SECONDS), ad);
                container.removeAllViews();
                container.addView(splash.getSplashView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                splash.setSplashInteractionListener(new AxSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        listener.onAdExposure(providerType);
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onAdClicked(providerType);
                        // after the click chain, which runs once this returns
                        CommonConstants.MAIN_HANDLER.post(() -> listener.onAdDismissed(providerType));
                    }

                    @Override
                    public void onAdSkip() {
                        // A skip and a time-out both end the splash the same way.
                        listener.onAdDismissed(providerType);
                    }

                    @Override
                    public void onAdTimeOver() {
                        listener.onAdDismissed(providerType);
                    }

                    @Override
                    public void onLoadImgError(String msg) {
                        // The failed view is cleared before failed() reports the error and asks
                        // the next provider.
                        container.removeAllViews();
                        failed(providerType, msg);
                    }
                });
            }
        }.next();
    }
}
