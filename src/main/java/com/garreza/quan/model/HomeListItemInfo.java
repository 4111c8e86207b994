/*
 * Home feed entry with poster, share target, pictures and counters; helpers derive a formatted
 * time, the first image, the target URL and whether the item has at least three pictures.
 */
package com.garreza.quan.model;

import com.garreza.quan.utils.StringUtils;

import java.util.ArrayList;

/**
 * 首页修改内容实现展示项
 */
public class HomeListItemInfo extends MYData {

    public long add_time;// 时间
    public int collect;
    public ArrayList<String> pics;
    public HomeShareInfo share;// 分享数据
    public String title;// 标题
    public HomeUserInfo user_info;
    public int reply;
    public int zan;

    public boolean isShow;
    public Object mAdData;

    /**
     * 服务器返回的秒级时间戳转换为时间字符串
     */
    public String getTime() {
        if (add_time > 0) {
            // Seconds are scaled to milliseconds before formatting, e.g. 1 becomes 1000; zero or
            // negative times give an empty string instead.
            return StringUtils.dateConvert(add_time * 1000, "yyyy-MM-dd HH:mm:ss");
        }
        return "";
    }

    public boolean isMoreImage() {
        // Three or more pictures count as a multi-image item; e.g. two pictures return false.
        return pics != null && pics.size() >= 3;
    }

    /**
     * 获取第一张图片的地址
     */
    public String getImageUrl() {
        if (pics == null || pics.isEmpty()) {
            return "";
        }
        return pics.get(0);
    }

    /**
     * 获取跳转的URL
     */
    public String getTargetUrl() {
        if (share == null) {
            return "";
        }
        // Can still return null when share exists but its url is unset.
        return share.url;
    }

    // 推荐列表中分享人的类
    public class HomeUserInfo extends MYData {
        public String avatar;// 用户头像
        public ArrayList<String> icons;// 用户展示的标签
        public String nickname;// 用户name
        public String tags;// 用户标签
    }

    public class HomeShareInfo extends MYData {
        public String content;// 内容文本
        public String image;// 图片
        public String title;// 标题
        public String url;// url 地址
    }
}
