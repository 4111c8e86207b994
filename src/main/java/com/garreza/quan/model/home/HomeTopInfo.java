/*
 * Top section of the home screen, where banners and activities share the nested BannerInfo shape
 * alongside a list of promotion entries.
 */
package com.garreza.quan.model.home;

import com.garreza.quan.model.MYData;
import com.garreza.quan.model.MYPromote;

import java.util.ArrayList;

public class HomeTopInfo extends MYData {

    public ArrayList<BannerInfo> banners;

    public ArrayList<BannerInfo> activitys;

    public ArrayList<MYPromote> promotes;

    public class BannerInfo extends MYData {
        public String img_url;
        public String target_url;
    }
}
