/*
 * Loads one page of the bookshelf list, posting the page number with a fixed page size of 10 and
 * handing the asynchronous result to the delegate.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeBookShelfDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import retrofit2.Call;

public class HomeBookShelfApi extends BaseApi {
    private static final HomeBookShelfService SERVICE = RETROFIT.create(HomeBookShelfService.class);

    public static void getBookList(int pageNum, HttpDelegate<HomeBookShelfDTO> delegate) {
        Call<HomeBookShelfDTO> call = SERVICE.getBookShelf(pageNum, 10);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
