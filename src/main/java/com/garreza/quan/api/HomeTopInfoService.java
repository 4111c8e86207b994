/*
 * Declares the parameterless POST that returns the home top info.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeTopInfoDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface HomeTopInfoService {

    @POST("/app/home/top/info")
    Call<HomeTopInfoDTO> getHomeTopInfo();
}
