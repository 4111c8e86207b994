package com.garreza.quan.uiwidget;

import java.io.Serializable;

/**
 * An image given by URL, such as a tab icon.
 */
public class MYImage implements Serializable {
    /**
     * Serializable, so a MYImage can be put into a Bundle.
     */
    public String url;
}
