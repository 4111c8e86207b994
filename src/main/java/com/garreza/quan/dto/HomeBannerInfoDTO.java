/*
 * Response wrapper whose data field is a list of HomeBannerInfo.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.home.HomeBannerInfo;

import java.util.ArrayList;

public class HomeBannerInfoDTO extends BaseDTO {
    public ArrayList<HomeBannerInfo> data;
}
