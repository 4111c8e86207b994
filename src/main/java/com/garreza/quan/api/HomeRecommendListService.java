/*
 * Declares a body-less POST for the recommendation list; the path keeps its trailing slash.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeRecommendListDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface HomeRecommendListService {

    @POST("/app/book/recommend/list/")
    Call<HomeRecommendListDTO> getRecommendList();
}
