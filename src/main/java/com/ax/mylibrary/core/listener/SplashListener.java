package com.ax.mylibrary.core.listener;

/** What happens to a splash ad; providerType names the provider (AdProviderType's type). */
public interface SplashListener {
    void onAdStartRequest(String providerType);

    void onAdLoaded(String providerType);

    void onAdFailed(String providerType, String failedMsg);

    /** No provider filled, or ads are stopped. */
    void onAdFailedAll();

    void onAdExposure(String providerType);

    void onAdClicked(String providerType);

    /** The splash is over: skipped, timed out, or left by a click. */
    void onAdDismissed(String providerType);
}
