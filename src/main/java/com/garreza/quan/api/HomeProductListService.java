/*
 * Declares the goods list GET; entries of the passed map are sent as query parameters.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeProductListService {

    @GET("/api/goods/get-goods-list")
    Call<HomeProductListDTO> getHomeProductList(@QueryMap Map<String, Object> params);
}
