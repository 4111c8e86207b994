package com.ax.ad.cpc.util;

import android.content.res.Resources;

/**
 * dp to pixels by the screen's density.
 */
public class Dips {
    public static int asIntPixels(float dips) {
        return (int) (dips * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
