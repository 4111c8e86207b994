/*
 * Fetches one native ad through a ProviderChain over ad_native_simple and hands it to the app
 * wrapped in an AxNativeResponse.
 */
package com.ax.mylibrary.core.helper;

import android.app.Activity;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.ax.mylibrary.core.listener.NativeListener;

/**
 * Fetches one native ad for the app to draw itself.
 */
public class AdHelperNativePro {
    private final Activity activity;

    public AdHelperNativePro(Activity activity) {
        this.activity = activity;
    }

    public void getNative(final NativeListener listener) {
        new ProviderChain(activity, "ad_native_simple", listener) {
            @Override
            void onAxLoaded(String providerType, AxNativeModel ad) {
                // Prepares the model with AdSlot(0), as ProviderChain.nativeView does, before the
                // app receives it.
                ad.setInterstitialViewAbstract(activity, new AdSlot(0));
                listener.onAdLoaded(providerType, new AxNativeResponse(ad));
            }
        }.next();
    }
}
