/*
 * Paged home feed, holding page counters plus the items of the current page.
 */
package com.garreza.quan.model.home;

import com.garreza.quan.model.MYData;

import java.util.ArrayList;

public class HomeListInfo extends MYData {

    public int totalpages;
    public int currPage;
    public int totalCount;
    public ArrayList<HomeItemInfo> dataList;
}
