/*
 * Shows a banner ad in a container through a ProviderChain over ad_banner. When a provider fills,
 * its first ad becomes a native view that replaces the container's content.
 */
package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.mylibrary.core.listener.BannerListener;

/**
 * Shows a banner ad in a container; its close button takes it out again.
 */
public class AdHelperBanner {
    public static final AdHelperBanner INSTANCE = new AdHelperBanner();

    public void show(final Activity activity, final ViewGroup container, final BannerListener listener) {
        new ProviderChain(activity, "ad_banner", listener) {
            @Override
            void onAxLoaded(final String providerType, AxNativeModel ad) {
                // Exposure, click and close each report with the provider that filled. Close fires
                // when the banner leaves the window.
                ViewGroup banner = nativeView(activity, ad, () -> listener.onAdExpose(providerType),
                        () -> listener.onAdClicked(providerType), () -> listener.onAdClose(providerType));
                listener.onAdLoaded(providerType);
                // Clears the container first, so only the newest banner is shown.
                container.removeAllViews();
                container.addView(banner);
            }
        }.next();
    }
}
