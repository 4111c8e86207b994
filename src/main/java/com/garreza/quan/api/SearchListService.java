/*
 * Retrofit interface whose single GET to the goods search endpoint sends each map entry as a query
 * parameter, parsed as HomeProductListDTO.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeProductListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchListService {
    @GET("/api/goods/get-dtk-search-goods")
    Call<HomeProductListDTO> getSearchList(@QueryMap Map<String, Object> params);
}
