/*
 * Retrofit interface with one body-less POST that returns UserInfoAdDTO.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.UserInfoAdDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface UserInfoService {
    @POST("/app/user/info")
    Call<UserInfoAdDTO> getUserInfo();
}
