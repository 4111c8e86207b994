package com.garreza.quan.model;

/**
 * One comment on a book, with the author's id, name and icon.
 */
public class BookCommentInfo extends MYData {
    public String comment;// 文案内容
    public String comment_time;// 时间
    public String headCover;// 头像默认地址

    public String userIcon;// 用户头像
    public String userId;// 用户id
    public String userName;// 用户名称
}
