/*
 * Retrofit declaration of a GET to /category/list, whose query string is built from the given
 * parameter map.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.CategoryListDTO;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CategoryListService {

    @GET("/category/list")
    Call<CategoryListDTO> getMZCategoryList(@QueryMap Map<String, Object> params);
}
