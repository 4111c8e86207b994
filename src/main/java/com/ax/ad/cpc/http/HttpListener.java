package com.ax.ad.cpc.http;

/**
 * Result of an asynchronous request of {@link AXHttpUtil}, delivered on the main thread.
 */
public interface HttpListener<T> {
    void onSucceed(Response<T> response);

    void onFailed(int what, Response<T> response);
}
