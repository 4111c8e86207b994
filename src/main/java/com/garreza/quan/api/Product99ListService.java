/*
 * Declares the GET behind getProduct99List, which reuses HomeProductListDTO as its response type;
 * map entries become query parameters.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Product99ListService {

    @GET("/api/goods/nine/op-goods-list")
    Call<HomeProductListDTO> getProduct99List(@QueryMap Map<String, Object> params);
}
