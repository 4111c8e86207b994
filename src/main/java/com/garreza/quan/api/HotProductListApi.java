/*
 * Fetches one page of the ranking list: pageId, a fixed pageSize of 20, a version string and
 * rankType 1 are added to the map from getHashMap(), then the GET is enqueued with an HttpCallback
 * built around the delegate.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HotProductListDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import java.util.Map;

import retrofit2.Call;

public class HotProductListApi extends BaseApi {

    private static final HotProductListService SERVICE = RETROFIT_GET.create(HotProductListService.class);

    public static void getHotProductList(int pageId, HttpDelegate<HotProductListDTO> delegate) {
        Map<String, Object> parameter = getHashMap();
        parameter.put("pageId", pageId);
        parameter.put("pageSize", 20);
        parameter.put("version", "v1.2.2");
        parameter.put("rankType", 1);
        Call<HotProductListDTO> call = SERVICE.getHotProductList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
