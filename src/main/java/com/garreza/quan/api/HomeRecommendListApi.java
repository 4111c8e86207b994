/*
 * Requests the recommendation list with no parameters through the inherited RETROFIT instance,
 * enqueuing the call so the delegate receives the result asynchronously via an HttpCallback.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeRecommendListDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import retrofit2.Call;

public class HomeRecommendListApi extends BaseApi {
    private static final HomeRecommendListService SERVICE = RETROFIT.create(HomeRecommendListService.class);

    public static void getRecommendList(HttpDelegate<HomeRecommendListDTO> delegate) {
        Call<HomeRecommendListDTO> call = SERVICE.getRecommendList();
        call.enqueue(new HttpCallback<>(delegate));
    }
}
