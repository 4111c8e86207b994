/*
 * Fetches the home top info with a parameterless POST, creating a new Call per request and
 * delivering the result asynchronously to the delegate.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeTopInfoDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import retrofit2.Call;

public class HomeTopInfoApi extends BaseApi {
    private static final HomeTopInfoService SERVICE = RETROFIT.create(HomeTopInfoService.class);

    public static void getHomeTopInfo(HttpDelegate<HomeTopInfoDTO> delegate) {
        Call<HomeTopInfoDTO> call = SERVICE.getHomeTopInfo();
        call.enqueue(new HttpCallback<>(delegate));
    }
}
