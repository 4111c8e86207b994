/*
 * Home feed item in which Gson fills image from the JSON "file" key, user_name from "commit_user",
 * and the rest by field name.
 */
package com.garreza.quan.model.home;

import com.garreza.quan.model.MYData;
import com.google.gson.annotations.SerializedName;

public class HomeItemInfo extends MYData {

    public String title;
    public String label;
    public String content;
    @SerializedName("file")
    public String image;
    public String head_image;
    @SerializedName("commit_user")
    public String user_name;
    public String ids;

}
