/*
 * Requests home banner data from two service proxies built from different inherited Retrofit
 * instances, both answering with HomeBannerInfoDTO. Each method fills a parameter map from
 * getHashMap(), creates a fresh Call and enqueues it asynchronously with an HttpCallback built
 * around the delegate.
 */
package com.garreza.quan.api;

import com.garreza.quan.dto.HomeBannerInfoDTO;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

import java.util.Map;

import retrofit2.Call;

public class HomeBannerInfoApi extends BaseApi {
    private static final HomeBannerService SERVICE = RETROFIT_GET.create(HomeBannerService.class);
    /**
     * Same interface bound to M_Z_RETROFIT_GET, so its calls go to that instance's base URL rather
     * than RETROFIT_GET's.
     */
    private static final HomeBannerService M_Z_SERVICE = M_Z_RETROFIT_GET.create(HomeBannerService.class);

    public static void getHomeBannerInfo(HttpDelegate<HomeBannerInfoDTO> delegate) {
        Map<String, Object> parameter = getHashMap();
        parameter.put("version", "v1.1.0");
        Call<HomeBannerInfoDTO> call = SERVICE.getHomeBannerInfo(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }

    public static void getMZHomeBannerInfo(HttpDelegate<HomeBannerInfoDTO> delegate) {
        Map<String, Object> parameter = getHashMap();
        parameter.put("source", "0");
        parameter.put("type_id", 2);
        parameter.put("mzlh_signature", "YOUR_MZLH_SIGNATURE");
        Call<HomeBannerInfoDTO> call = M_Z_SERVICE.getMZHomeBannerInfo(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }
}
