/*
 * Retrofit interface whose single GET to the top-100 endpoint sends each map entry as a query
 * parameter.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.KeyWordListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchKeyWordListService {
    @GET("/api/category/get-top100")
    Call<KeyWordListDTO> getKeyWordList(@QueryMap Map<String, Object> params);
}
