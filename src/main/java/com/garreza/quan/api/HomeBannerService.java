/*
 * Declares two banner GETs that share HomeBannerInfoDTO as response type but use different paths;
 * map entries become query parameters.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeBannerInfoDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HomeBannerService {

    @GET("/api/goods/topic/catalogue")
    Call<HomeBannerInfoDTO> getHomeBannerInfo(@QueryMap Map<String, Object> params);

    @GET("/home/banner")
    Call<HomeBannerInfoDTO> getMZHomeBannerInfo(@QueryMap Map<String, Object> params);
}
