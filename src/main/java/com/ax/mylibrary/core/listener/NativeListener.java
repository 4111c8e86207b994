package com.ax.mylibrary.core.listener;

import com.ax.mylibrary.core.entity.AxNativeResponse;

/** What happens to a native ad request; providerType names the provider. */
public interface NativeListener {
    void onAdStartRequest(String providerType);

    void onAdLoaded(String providerType, AxNativeResponse response);

    void onAdFailed(String providerType, String failedMsg);

    void onAdFailedAll();
}
