package com.ax.mylibrary.core.listener;

/**
 * What happens to a banner ad; providerType names the provider.
 */
public interface BannerListener extends BaseListener {
    void onAdLoaded(String providerType);

    void onAdExpose(String providerType);

    void onAdClicked(String providerType);

    /**
     * Fires on every detach of the banner, including when a later show replaces it.
     */
    void onAdClose(String providerType);
}
