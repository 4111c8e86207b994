/*
 * Maps an activity entry, putting JSON activityLink into url and materialLink into image_url.
 */
package com.garreza.quan.model.home;

import com.garreza.quan.model.MYData;
import com.google.gson.annotations.SerializedName;

public class HomeActivityListInfo extends MYData {

    @SerializedName("activityLink")
    public String url;
    @SerializedName("materialLink")
    public String image_url;
}
