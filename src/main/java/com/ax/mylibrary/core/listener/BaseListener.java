package com.ax.mylibrary.core.listener;

/**
 * What every ad request tells its listener; providerType names the provider (AdProviderType's
 * type).
 */
public interface BaseListener {
    /**
     * Once for each provider tried, before its request; onAdFailed for it moves the chain on.
     */
    void onAdStartRequest(String providerType);

    void onAdFailed(String providerType, String failedMsg);

    /**
     * No provider filled, or ads are stopped.
     */
    void onAdFailedAll();
}
