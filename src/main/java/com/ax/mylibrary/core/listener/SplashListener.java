package com.ax.mylibrary.core.listener;

/**
 * What happens to a splash ad; providerType names the provider (AdProviderType's type).
 */
public interface SplashListener extends BaseListener {
    void onAdLoaded(String providerType);

    void onAdExposure(String providerType);

    /**
     * Followed by onAdDismissed, posted so it runs after the click handling.
     */
    void onAdClicked(String providerType);

    /**
     * The splash is over: skipped, timed out, or left by a click.
     */
    void onAdDismissed(String providerType);
}
