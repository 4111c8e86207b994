/*
 * Home payload wrapping the list of recommendation sections under home_recommend_list.
 */
package com.garreza.quan.model;

import java.util.ArrayList;

/**
 * 首页推荐列表
 */
public class HomeRecommendList extends MYData {

    public ArrayList<HomeRecommendInfo> home_recommend_list;
}
