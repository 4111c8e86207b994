package com.ax.ad.cpc.sketch.request;

/**
 * Why an image request failed.
 */
public enum FailedCause {
    DOWNLOAD_FAILED,
    DECODE_FAILED
}
