/*
 * Home-page bookshelf payload holding only a list of BookInfo entries.
 */
package com.garreza.quan.model;

import java.util.ArrayList;

/**
 * 首页 的小说项的列表实体类
 */
public class HomeBookShelf extends MYData {

    public ArrayList<BookInfo> books;// 书籍列表
}
