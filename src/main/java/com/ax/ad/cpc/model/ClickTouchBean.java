package com.ax.ad.cpc.model;

import java.io.Serializable;

/**
 * Where a click went down and up on the ad view, in pixels of the view, and the view's size.
 */
public class ClickTouchBean implements Serializable {
    public int downX = -999;
    public int downY = -999;
    public int upX = -999;
    public int upY = -999;
    public int width;
    public int height;
}
