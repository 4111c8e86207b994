/*
 * Logs in with a phone number and verification code, posting both as form fields and passing the
 * resulting UserInfoDTO to the delegate asynchronously.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.UserInfoDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import retrofit2.Call;

public class LoginApi extends BaseApi {
    private static final LoginService SERVICE = RETROFIT.create(LoginService.class);

    public static void getLogin(String phone, String verifyCode, HttpDelegate<UserInfoDTO> delegate) {
        Call<UserInfoDTO> call = SERVICE.getLogin(phone, verifyCode);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
