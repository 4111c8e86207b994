/*
 * Gson-mapped ad record: display text, image, target links, and impression and click tracking URL
 * lists.
 */
package com.garreza.quan.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdPagesModel extends MYData {

    public String createTime;// 创建时间
    public String description;// 描述
    public String deepUrl;// 跳转的连接
    /**
     * Filled from the JSON key htmlUrl, not from a key named downloadUrl.
     */
    @SerializedName("htmlUrl")
    public String downloadUrl;// 跳转的连接

    public String imageUrl;// 图片
    public String title;
    public String type;
    public String desc;
    public ArrayList<String> showUrls;// 曝光的连接地址
    public ArrayList<String> clickUrls;// 点击的连接地址

    public String name;
    public long time;


}
