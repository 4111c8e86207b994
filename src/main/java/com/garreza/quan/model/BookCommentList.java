/*
 * A page of book comments together with a separate total count field.
 */
package com.garreza.quan.model;

import java.util.ArrayList;

public class BookCommentList extends MYData {
    // 定义小说评论的实体列表
    public ArrayList<BookCommentInfo> comments;
    public int totalCount;
}
