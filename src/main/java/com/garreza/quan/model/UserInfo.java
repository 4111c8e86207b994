/*
 * Login response holding three credential strings that Gson maps from camelCase keys accessKey,
 * accessToken and userId.
 */
package com.garreza.quan.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */
public class UserInfo extends MYData {

    // 标志信息
    @SerializedName("accessKey")
    public String access_Key;

    @SerializedName("accessToken")
    public String auth_session;

    @SerializedName("userId")
    public String user_id;
}
