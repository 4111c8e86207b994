/*
 * Declares the ranking list GET; entries of the passed map become query parameters.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HotProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HotProductListService {

    @GET("/api/goods/get-ranking-list")
    Call<HotProductListDTO> getHotProductList(@QueryMap Map<String, Object> params);
}
