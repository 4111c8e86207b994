/*
 * Response wrapper that maps the JSON key content to TabBarIconWrapper. The wrapper's bottom_bar
 * list holds the tab icons, alongside colour strings and a recommend switch. getIcons returns that
 * list, or null when content is absent.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.MYTabBarIcon;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabBarIconDto extends BaseDTO {
    @SerializedName("content")
    public TabBarIconWrapper icons;

    public List<MYTabBarIcon> getIcons() {
        return icons != null ? icons.icons : null;
    }

    public static class TabBarIconWrapper {
        @SerializedName("bottom_bar")
        public List<MYTabBarIcon> icons;

        public String bg_color;
        public String select_word_color;
        public String unselect_word_color;
        public int recommend_switch;
    }
}
