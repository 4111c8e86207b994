/*
 * Fetches one page of goods into a HomeProductListDTO: pageId, a fixed pageSize of 20, a version
 * string and nineCid -1 are added to the map from getHashMap() before the GET is enqueued with an
 * HttpCallback built around the delegate.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeProductListDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import java.util.Map;

import retrofit2.Call;

public class Product99ListApi extends BaseApi {
    private static final Product99ListService SERVICE = RETROFIT_GET.create(Product99ListService.class);

    public static void getProduct99List(int pageId, HttpDelegate<HomeProductListDTO> delegate) {
        Map<String, Object> parameter = getHashMap();
        parameter.put("pageId", pageId);
        parameter.put("pageSize", 20);
        parameter.put("version", "v2.0.0");
        parameter.put("nineCid", -1);
        Call<HomeProductListDTO> call = SERVICE.getProduct99List(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
