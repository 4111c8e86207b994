/*
 * Declares the parameterless logout POST, answered with a BaseDTO.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.BaseDTO;

import retrofit2.Call;
import retrofit2.http.POST;

public interface LoginOutService {

    @POST("/app/login/logOut")
    Call<BaseDTO> getLoginOut();
}
