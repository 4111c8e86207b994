package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AxNativeAd;
import com.ax.mylibrary.core.listener.BannerListener;

/** Shows a banner ad in a container; its close button takes it out again. */
public class AdHelperBanner {
    public static final AdHelperBanner INSTANCE = new AdHelperBanner();

    public void show(final Activity activity, final ViewGroup container, final BannerListener listener) {
        new ProviderChain(activity, "ad_banner", listener) {
            @Override
            void onAxLoaded(final String providerType, AxNativeModel ad) {
                ViewGroup banner = nativeView(activity, ad, new AxNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked(providerType);
                    }

                    @Override
                    public void onAdShow() {
                        listener.onAdExpose(providerType);
                    }
                });
                banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        listener.onAdClose(providerType);
                    }
                });
                listener.onAdLoaded(providerType);
                container.removeAllViews();
                container.addView(banner);
            }
        }.next();
    }
}
