/*
 * One page of a recommendation list: books, a hasMore paging flag, id and title.
 */
package com.garreza.quan.model;

import java.util.ArrayList;

/**
 * 推荐列表的BookModel
 */
public class RecommendBookList extends MYData {
    public ArrayList<BookInfo> books;
    public boolean hasMore;
    public String recommendId;
    public String title;
}
