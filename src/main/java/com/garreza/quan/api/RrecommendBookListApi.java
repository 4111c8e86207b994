/*
 * Loads one page of books for a recommendation id, posting both values as form fields through
 * RETROFIT and passing the RecommendBookListDTO to the delegate asynchronously.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.RecommendBookListDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import retrofit2.Call;

public class RrecommendBookListApi extends BaseApi {
    private static final RecommendBookListService SERVICE = RETROFIT.create(RecommendBookListService.class);

    public static void getRecommendList(String recommendId, int pageNum, HttpDelegate<RecommendBookListDTO> delegate) {
        Call<RecommendBookListDTO> call = SERVICE.getRecommendList(recommendId, pageNum);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
