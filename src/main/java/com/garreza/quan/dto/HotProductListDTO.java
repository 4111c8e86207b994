/*
 * Response wrapper whose data field is a list of MYProductInfo.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.home.MYProductInfo;

import java.util.ArrayList;

public class HotProductListDTO extends BaseDTO{
    public ArrayList<MYProductInfo> data;
}
