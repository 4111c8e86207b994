/*
 * Declares the bookshelf list POST, sending page number and page size as form-encoded fields
 * rather than query parameters.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeBookShelfDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeBookShelfService {

    @FormUrlEncoded
    @POST("/app/book/mybook/list")
    Call<HomeBookShelfDTO> getBookShelf(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);
}
