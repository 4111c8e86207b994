package com.garreza.quan.uiwidget;

import java.io.Serializable;

/**
 * An image given by URL with its size in pixels, such as a tab icon.
 */
public class MYImage implements Serializable {
    public String url;
    public int width;
    public int height;
}
