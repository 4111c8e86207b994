/*
 * Builds the query for a paged keyword search of goods and sends it asynchronously through the
 * Retrofit service, handing the parsed HomeProductListDTO to the caller's delegate through
 * HttpCallback.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeProductListDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import java.util.HashMap;

import retrofit2.Call;

public class SearchListApi extends BaseApi {

    private static final SearchListService SERVICE = RETROFIT_GET.create(SearchListService.class);

    public static void getSearchList(String key,int pageID, final HttpDelegate<HomeProductListDTO> httpDelegate) {
        HashMap<String, Object> params = getHashMap();
        params.put("version", "v2.1.2");
        // Each request asks for 50 items, and pageId picks which page of results comes back.
        params.put("pageSize", 50);
        params.put("pageId", pageID);
        params.put("keyWords", key);
        final Call<HomeProductListDTO> call = SERVICE.getSearchList(params);
        call.enqueue(new HttpCallback<HomeProductListDTO>(httpDelegate));
    }
}
