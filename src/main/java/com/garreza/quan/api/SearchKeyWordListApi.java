/*
 * Fetches the search keyword list: a version string is added to the map from getHashMap() and the
 * GET is enqueued, so the KeyWordListDTO reaches the delegate asynchronously through an
 * HttpCallback.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.KeyWordListDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import java.util.Map;

import retrofit2.Call;

public class SearchKeyWordListApi extends BaseApi {

    private static final SearchKeyWordListService SERVICE = RETROFIT_GET.create(SearchKeyWordListService.class);

    public static void getKeyWordList(HttpDelegate<KeyWordListDTO> delegate) {
        Map<String, Object> parameter = getHashMap();
        parameter.put("version", "v1.0.1");
        Call<KeyWordListDTO> call = SERVICE.getKeyWordList(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
