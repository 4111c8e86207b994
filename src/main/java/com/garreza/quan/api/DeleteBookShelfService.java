/*
 * Declares the bookshelf delete request, posting the given bookIds string as one form-encoded
 * field.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.BaseDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeleteBookShelfService {

    @FormUrlEncoded
    @POST("/app/book/mybook/del")
    Call<BaseDTO> deleteBookShelf(@Field("bookIds") String bookIds);
}
