/*
 * Product list response whose items are read from the JSON "list" key into productInfos.
 */
package com.garreza.quan.model.home;

import com.garreza.quan.model.MYData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeProductListInfo extends MYData {

    @SerializedName("list")
    public ArrayList<MYProductInfo> productInfos;
}
