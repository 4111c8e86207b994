/*
 * Fetches the category list from the M_Z host, sending source 0 and a signature parameter, and
 * passes the result to the caller's delegate through HttpCallback.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.CategoryListDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Fetches the category tabs from the M_Z host.
 */
public class CategoryListApi extends BaseApi {
    /**
     * Created once when the class loads and shared by every call.
     */
    private static final CategoryListService M_Z_SERVICE = M_Z_RETROFIT_GET.create(CategoryListService.class);

    public static void getMZCategoryList(HttpDelegate<CategoryListDTO> delegate) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("source", 0);
        parameter.put("mzlh_signature", "YOUR_MZLH_SIGNATURE");
        Call<CategoryListDTO> call = M_Z_SERVICE.getMZCategoryList(parameter);
        // Enqueued, so the delegate hears the result later, once the call returns.
        call.enqueue(new HttpCallback<>(delegate));
    }
}
