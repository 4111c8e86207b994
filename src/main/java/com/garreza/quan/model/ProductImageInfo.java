/*
 * Product image URL plus pixel size, with ratio and URL helpers.
 */
package com.garreza.quan.model;

import android.text.TextUtils;

public class ProductImageInfo extends MYData {

    public String img;
    public int width;
    public int height;

    public float getRatio() {
        // Clamps both sides to at least 1, so 0x0 gives 1.0 and 300x150 gives 2.0.
        return Math.max(1, width) * 1.0f / Math.max(1, height);
    }

    public String getPic() {
        if (img == null || TextUtils.isEmpty(img)) {
            return "";
        }
        if (!img.contains("http")) {
            return "https:" + img;
        } else {
            return img;
        }
    }
}
