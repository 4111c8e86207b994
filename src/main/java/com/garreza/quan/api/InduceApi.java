/*
 * Asks the version endpoint about the given package name through INDUCE_RETROFIT_GET, returning
 * the AppUpGradeDto to the delegate asynchronously.
 */
package com.garreza.quan.api;

import com.garreza.quan.induce.AppUpGradeDto;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;

public class InduceApi extends BaseApi {
    private static final InduceService INDUCE_SERVICE = INDUCE_RETROFIT_GET.create(InduceService.class);

    public static void appUpgrade(String pkg, HttpDelegate<AppUpGradeDto> delegate){
        INDUCE_SERVICE.appUpgrade(pkg).enqueue(new HttpCallback<>(delegate));
    }
}
