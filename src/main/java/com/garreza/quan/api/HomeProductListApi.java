/*
 * Fetches one page of the home product list: pageId, a fixed pageSize of 50 and a version string
 * are added to the map from getHashMap(), then the GET is enqueued and its result reaches the
 * delegate through an HttpCallback.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeProductListDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import java.util.Map;

import retrofit2.Call;

public class HomeProductListApi extends BaseApi {
    private static final HomeProductListService SERVICE = RETROFIT_GET.create(HomeProductListService.class);

    public static void getHomeProductList(int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        Map<String, Object> parameter = getHashMap();
        parameter.put("pageId", pageId);
        parameter.put("pageSize", 50);
        parameter.put("version", "v1.2.3");
        Call<HomeProductListDTO> call = SERVICE.getHomeProductList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
