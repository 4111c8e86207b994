/*
 * Declares the version GET, sending the package name as the pkg query parameter.
 */
package com.garreza.quan.api;

import com.garreza.quan.induce.AppUpGradeDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InduceService {

    @GET("/app/version")
    Call<AppUpGradeDto> appUpgrade(@Query("pkg") String pkg);
}
