package com.ax.ad.cpc.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The deep link of an ad: the URL that opens the advertised app.
 */
public class DeepBean implements Serializable {
    public String url;

    public DeepBean(JSONObject object) {
        if (object != null) {
            url = object.optString("url", null);
        }
    }

    @Override
    public String toString() {
        return "DeepBean{url='" + url + "'}";
    }
}
