/*
 * Response wrapper whose data field is a list of HomeListItemInfo.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.HomeListItemInfo;

import java.util.ArrayList;

public class HomeListItemDTO extends BaseDTO {
    public ArrayList<HomeListItemInfo> data;
}
