/*
 * One home recommendation section: title, recommendation id and its listed books.
 */
package com.garreza.quan.model;

import java.util.ArrayList;

/**
 * 首页推荐的数据
 */
public class HomeRecommendInfo extends MYData {

    public ArrayList<BookInfo> books;// BookInfo的属性
    public String recommendId;// 对应推荐列表的id
    public String title;// 推荐相关内容的标题
}
