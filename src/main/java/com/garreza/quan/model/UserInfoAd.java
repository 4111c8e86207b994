package com.garreza.quan.model;

import com.garreza.quan.model.home.HomeTopInfo;

import java.util.ArrayList;

/**
 * User header data carrying a list of banner ads.
 */
public class UserInfoAd extends MYData {
    public String user_icon;// user icon
    public String user_name;// user name
    public ArrayList<HomeTopInfo.BannerInfo> ad_list;// ad list
}
