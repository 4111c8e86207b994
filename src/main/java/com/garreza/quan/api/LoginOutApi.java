/*
 * Sends the logout POST without parameters and hands the BaseDTO reply to the delegate through an
 * HttpCallback once the asynchronous call completes.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import retrofit2.Call;

public class LoginOutApi extends BaseApi {

    private static final LoginOutService SERVICE = RETROFIT.create(LoginOutService.class);

    public static void getLoginOut(HttpDelegate<BaseDTO> delegate) {
        Call<BaseDTO> call = SERVICE.getLoginOut();
        call.enqueue(new HttpCallback<>(delegate));
    }
}
