/*
 * Response wrapper whose items arrive under newslist rather than data.
 */
package com.garreza.quan.dto;

import com.garreza.quan.model.NewsItemInfo;

import java.util.ArrayList;

public class HomeNewsListDTO extends BaseDTO{

    public ArrayList<NewsItemInfo> newslist ;

}
