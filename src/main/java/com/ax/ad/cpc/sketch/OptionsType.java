package com.ax.ad.cpc.sketch;

/**
 * How an AxImageView decodes its image: GIF plays animated GIFs (API 28+), others show a still.
 */
public enum OptionsType {
    NORMAL,
    GIF
}
