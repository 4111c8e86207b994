/*
 * Declares the POST for more recommended books, sending recommendId and pageNum as form-encoded
 * fields.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.RecommendBookListDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecommendBookListService {
    @FormUrlEncoded
    @POST("/app/book/recommend/more/")
    Call<RecommendBookListDTO> getRecommendList(@Field("recommendId") String recommendId, @Field("pageNum") int pageNum);
}
