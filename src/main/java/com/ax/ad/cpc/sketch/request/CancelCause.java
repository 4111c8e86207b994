package com.ax.ad.cpc.sketch.request;

/**
 * Why an image request was dropped before it showed.
 */
public enum CancelCause {
    /**
     * A newer displayImage call replaced it.
     */
    REPLACED
}
