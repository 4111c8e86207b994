package com.ax.mylibrary.core.listener;

/**
 * What happens to a interstitial ad; providerType names the provider.
 */
public interface InterListener extends BaseListener {
    void onAdLoaded(String providerType);

    void onAdExpose(String providerType);

    void onAdClicked(String providerType);

    /**
     * Fires on every dismissal of the dialog, including the one that follows a click.
     */
    void onAdClose(String providerType);
}
