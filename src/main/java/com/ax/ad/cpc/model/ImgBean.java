package com.ax.ad.cpc.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One image of an ad: its URL.
 */
public class ImgBean implements Serializable {
    public String url;

    public ImgBean(JSONObject object) {
        if (object != null) {
            url = object.optString("url", null);
        }
    }

    @Override
    public String toString() {
        return "ImgBean{url='" + url + "'}";
    }
}
