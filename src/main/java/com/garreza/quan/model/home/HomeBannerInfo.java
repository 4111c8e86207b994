/*
 * Home banner entry in which params supplies the click target, while the two image lists and an
 * optional ad object decide whether an image is shown.
 */
package com.garreza.quan.model.home;

import com.ax.mylibrary.core.entity.AxNativeResponse;
import com.garreza.quan.model.MYData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeBannerInfo extends MYData {
    public String img;
    @SerializedName("banner")
    public ArrayList<String> bannerList;
    public ArrayList<String> topBanner;
    public String topicId;
    public String name;
    public String topicName;
    public UrlInfo params;
    public Object mADBean;


    /**
     * Returns an empty string rather than null when params is absent.
     */
    public String getTargetUrl() {
        if (this.params != null) {
            return this.params.detail_url;
        }
        return "";
    }

    public String getImageUrl() {
        return img;
    }

    /**
     * False when topBanner has entries, when bannerList has entries, or when bannerList is empty
     * but mADBean is an AxNativeResponse with a non-empty image URL. True otherwise, for example
     * when both lists are empty and mADBean is null.
     */
    public boolean isNoImage() {
        //是否是广告
        boolean isAD = !(mADBean == null || !(mADBean instanceof AxNativeResponse) || ((AxNativeResponse) mADBean).getImageUrl() == null || ((AxNativeResponse) mADBean).getImageUrl().isEmpty());
        if (topBanner != null && !topBanner.isEmpty()) {
            //是显示大图的
            return false;
        } else if (bannerList == null || bannerList.isEmpty()) {
            //是否是四宫格
            if (isAD) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }


    class UrlInfo extends MYData {
        public String detail_url;
    }
}
