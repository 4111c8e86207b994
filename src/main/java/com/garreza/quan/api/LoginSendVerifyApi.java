/*
 * Requests a verification code for a phone number, posting it as the phoneNo form field and
 * delivering the BaseDTO reply to the delegate asynchronously.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import retrofit2.Call;

public class LoginSendVerifyApi extends BaseApi {
    private static final LoginSendVerifyService SERVICE = RETROFIT.create(LoginSendVerifyService.class);

    public static void getLoginVerify(String phoneNo, HttpDelegate<BaseDTO> delegate) {
        Call<BaseDTO> call = SERVICE.getLoginVerify(phoneNo);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
