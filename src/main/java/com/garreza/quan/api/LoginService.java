/*
 * Declares the phone login POST, sending phoneNo and verifyCode as form-encoded fields and
 * expecting a UserInfoDTO back.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.UserInfoDTO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @FormUrlEncoded
    @POST("/app/login/loginByPhone")
    Call<UserInfoDTO> getLogin(@Field("phoneNo") String phone, @Field("verifyCode") String verifyCode);
}
