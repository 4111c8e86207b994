/*
 * Search result payload holding only the list of matching books.
 */
package com.garreza.quan.model;

import java.util.ArrayList;

public class SearchListInfo extends MYData {
    public ArrayList<BookInfo> books;
}
