package com.ax.mylibrary.core.listener;

import com.ax.mylibrary.core.entity.AxNativeResponse;

/**
 * What happens to a native ad request; providerType names the provider.
 */
public interface NativeListener extends BaseListener {
    /**
     * Called at most once per request, with the first ad of the fill.
     */
    void onAdLoaded(String providerType, AxNativeResponse response);
}
