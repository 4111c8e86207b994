/*
 * Declares the verification code POST; the method parameter named phone is sent under the form
 * field name phoneNo.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.BaseDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginSendVerifyService {

    @FormUrlEncoded
    @POST("/app/login/getVerifyCode")
    Call<BaseDTO> getLoginVerify(@Field("phoneNo") String phone);
}
