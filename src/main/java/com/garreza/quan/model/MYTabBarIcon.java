/*
 * Bottom tab bar icon config: selected and unselected image URLs, a title and a target URL, plus
 * two icon type constants.
 */
package com.garreza.quan.model;

import com.google.gson.annotations.SerializedName;

/**
 * 底部tabBar的实现类
 */
public class MYTabBarIcon extends MYData {

    // 浮层
    public static final int ICON_TYPE_FLOAT = 0;
    public static final int ICON_TYPE_TAB_BAR = 1;

    // 服务器地址
    @SerializedName("image_selected")
    public String imageSelected;

    @SerializedName("image_unselected")
    public String imageUnselected;

    public String title;

    public String url;
}
