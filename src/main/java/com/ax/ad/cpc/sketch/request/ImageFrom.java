package com.ax.ad.cpc.sketch.request;

/**
 * Where a shown image came from.
 */
public enum ImageFrom {
    NETWORK
}
