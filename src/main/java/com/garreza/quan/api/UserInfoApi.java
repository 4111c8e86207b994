/*
 * Sends the parameterless user-info POST asynchronously through a service built from RETROFIT, and
 * reports the parsed UserInfoAdDTO to the caller's delegate through HttpCallback.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.UserInfoAdDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import retrofit2.Call;

public class UserInfoApi extends BaseApi{
    private static final UserInfoService SERVICE = RETROFIT.create(UserInfoService.class);

    public static void getUserInfo(final HttpDelegate<UserInfoAdDTO> httpDelegate) {
        final Call<UserInfoAdDTO> call = SERVICE.getUserInfo();
        call.enqueue(new HttpCallback<UserInfoAdDTO>(httpDelegate));
    }
}
