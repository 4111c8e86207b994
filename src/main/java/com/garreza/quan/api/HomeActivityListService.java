/*
 * Declares the activity list GET; every entry of the passed map is sent as a query parameter.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeActivityListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeActivityListService {

    @GET("/api/category/get-tb-topic-list")
    Call<HomeActivityListDTO> getActivityList(@QueryMap Map<String, Object> params);
}
