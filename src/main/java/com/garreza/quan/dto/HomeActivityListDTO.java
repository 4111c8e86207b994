/*
 * Response wrapper whose data field is a list of HomeActivityListInfo.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.home.HomeActivityListInfo;

import java.util.ArrayList;

public class HomeActivityListDTO extends BaseDTO {
    public ArrayList<HomeActivityListInfo> data;
}
