/*
 * News entry with title, description, picture, target URL and raw ctime string.
 */
package com.garreza.quan.model;

public class NewsItemInfo extends MYData {
    
    public String title;// 新闻标题
    public String description;// 介绍
    public String picUrl;// 图片地址
    public String url;// 跳转URL
    public String ctime;
}
