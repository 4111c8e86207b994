/*
 * Declares every GET used by ProductListApi; each takes a map whose entries Retrofit sends as
 * query parameters. ProductListApi calls each method through one particular proxy of the three it
 * creates, matching the path to that proxy's Retrofit instance. Because each path starts with a
 * slash, Retrofit resolves it against the host of that instance's base URL, dropping any path part
 * of it.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeListDTO;
import com.garreza.quan.dto.HomeListItemDTO;
import com.garreza.quan.dto.HomeNewsListDTO;
import com.garreza.quan.dto.HomeProductListDTO;
import com.garreza.quan.dto.KeyWordInfoDTO;
import com.garreza.quan.dto.ProductInfoDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ProductListService {

    @GET("/api/goods/topic/goods-list")
    Call<HomeProductListDTO> getProductList(@QueryMap Map<String, Object> params);

    @GET("/api/goods/get-goods-list")
    Call<HomeProductListDTO> getCategoryProductList(@QueryMap Map<String, Object> params);

    @GET("/meiquan")
    Call<HomeListItemDTO> getHomeList(@QueryMap Map<String, Object> params);

    @GET("/woman/index")
    Call<HomeNewsListDTO> getNewsList(@QueryMap Map<String, Object> params);

    @GET("/interface/v1/app/label/get_hot_list")
    Call<KeyWordInfoDTO> getKeyWordList(@QueryMap Map<String, Object> params);

    @GET("/api/goods/get-goods-details")
    Call<ProductInfoDTO> getProductDetailInfo(@QueryMap Map<String, Object> params);

    @GET("/interface/v1/app/content/get_follow_recommend_new")
    Call<HomeListDTO> getSearchList(@QueryMap Map<String, Object> params);

    @GET("/information")
    Call<HomeListItemDTO> getHomeNewsList(@QueryMap Map<String, Object> params);
}
