package com.ax.ad.cpc.model;

import org.json.JSONObject;

import java.io.Serializable;

/** One image of an ad: its URL and size. */
public class ImgBean implements Serializable {
    public String url;
    public int width;
    public int height;

    public ImgBean(JSONObject object) {
        if (object != null) {
            url = object.optString("url", null);
            width = object.optInt("w");
            height = object.optInt("h");
        }
    }

    @Override
    public String toString() {
        return "ImgBean{url='" + url + "', " + width + "x" + height + "}";
    }
}
