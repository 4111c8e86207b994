/*
 * Response wrapper whose data field is a list of HomeRecommendInfo.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.HomeRecommendInfo;

import java.util.ArrayList;

public class HomeRecommendListDTO extends BaseDTO {
    public ArrayList<HomeRecommendInfo> data;
}
