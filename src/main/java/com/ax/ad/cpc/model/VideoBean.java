package com.ax.ad.cpc.model;

import org.json.JSONObject;

import java.io.Serializable;

/** The video of a video ad; videoUrl stays null when the ad has none. */
public class VideoBean implements Serializable {
    public String videoUrl;
    public int duration;

    public VideoBean(JSONObject object) {
        if (object != null) {
            videoUrl = object.optString("url", null);
            duration = object.optInt("duration");
        }
    }

    @Override
    public String toString() {
        return "VideoBean{videoUrl='" + videoUrl + "'}";
    }
}
