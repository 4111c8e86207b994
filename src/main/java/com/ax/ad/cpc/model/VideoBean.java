package com.ax.ad.cpc.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The video of a video ad; videoUrl stays null when the ad has none.
 */
public class VideoBean implements Serializable {
    public String videoUrl;

    public VideoBean(JSONObject object) {
        if (object != null) {
            videoUrl = object.optString("url", null);
        }
    }

    @Override
    public String toString() {
        return "VideoBean{videoUrl='" + videoUrl + "'}";
    }
}
