package com.ax.mylibrary.core.listener;

/** What happens to a banner ad; providerType names the provider. */
public interface BannerListener {
    void onAdStartRequest(String providerType);

    void onAdLoaded(String providerType);

    void onAdFailed(String providerType, String failedMsg);

    void onAdFailedAll();

    void onAdExpose(String providerType);

    void onAdClicked(String providerType);

    void onAdClose(String providerType);
}
