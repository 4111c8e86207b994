/*
 * Retrofit declaration of a GET to /api/tb-service/get-privilege-link, taking its query string
 * from the parameter map.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.CouponLinkDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CouponLinkService {

    @GET("/api/tb-service/get-privilege-link")
    Call<CouponLinkDTO> getCouponLink(@QueryMap Map<String, Object> params);
}
