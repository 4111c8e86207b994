package com.ax.ad.cpc.sketch.request;

/**
 * Told, on the main thread, how an AxImageView's image request went.
 */
public interface DisplayListener {
    void onStarted();

    void onCompleted(ImageFrom imageFrom, String imageUri);

    void onFailed(FailedCause failCause);

    void onCanceled(CancelCause cancelCause);
}
