/*
 * Book list entry with metadata, a nested latest-catalogue record and a genre list that
 * getTypeString joins for display.
 */
package com.garreza.quan.model;

import java.util.ArrayList;

/**
 * book列表模型文件
 */
public class BookInfo extends MYData {
    public String author;// 作者
    public String createTime;// 创建时间
    public String desc;// 图书介绍
    public String description;// 介绍
    public String downloadUrl;
    public String imageUrl;// 图片
    public Catalogue latest_catalogue;// 最新更新目录记录
    public String name;// 名称
    public String publishTime;

    public String readProgress;
    public int status;// 更新状态
    public String statusName;
    public ArrayList<String> typeList;// 小说类型列表

    public String getTypeString() {
        if (typeList == null || typeList.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Puts " / " between entries, e.g. [A, B, C] becomes "A / B / C"; a null or empty list
        // yields an empty string.
        for (int i = 0; i < typeList.size(); i++) {
            if (i != 0) {
                builder.append(" / ");
            }
            builder.append(typeList.get(i));
        }
        return builder.toString();
    }

    // 小说内更新情况的内部类
    public class Catalogue extends MYData {
        public String chapter;// 更新章节数
        public String chapter_name;// 更新名称
        public String update_time;// 更新时间
    }
}
