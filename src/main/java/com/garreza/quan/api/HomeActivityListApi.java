/*
 * Fetches one page of the activity list. It adds pageId, a fixed pageSize of 50 and a version
 * string to the map from getHashMap(), then enqueues the GET so the result reaches the delegate
 * asynchronously through an HttpCallback.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeActivityListDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import java.util.Map;

import retrofit2.Call;

public class HomeActivityListApi extends BaseApi {
    private static final HomeActivityListService SERVICE = RETROFIT_GET.create(HomeActivityListService.class);

    public static void getActivityList(int pageId, HttpDelegate<HomeActivityListDTO> delegate) {
        Map<String, Object> parameter = getHashMap();
        parameter.put("pageId", pageId);
        parameter.put("pageSize", 50);
        parameter.put("version", "v1.2.0");
        Call<HomeActivityListDTO> call = SERVICE.getActivityList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
