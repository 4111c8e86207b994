/*
 * Turns Retrofit's two callbacks into HttpDelegate calls. onRequestFinish comes first, then one of
 * success, error or network failure. Errors reported in the body may also trigger re-login, the
 * server-repair screen or the login screen.
 */
package com.garreza.quan.network;

import com.garreza.quan.api.CurrentUserApi;
import com.garreza.quan.application.MyApplication;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.utils.MYUtils;
import com.garreza.quan.utils.UiNavigation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpCallback<T extends BaseDTO> implements Callback<T> {
    private HttpDelegate delegate;

    public HttpCallback(HttpDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (delegate == null) {
            return;
        }
        // Runs before the outcome callback, so finishing work such as hiding progress happens
        // before success handling.
        delegate.onRequestFinish();

        // Only HTTP 2xx counts; any other status is reported as onNetworkFailure(null) with no
        // exception.
        if (response.isSuccessful()) {
            // 请求处理,输出结果
            T data = response.body();
            try {
                if (data != null && data.isSucceeded()) {
                    delegate.onRequestSuccess(data);
                } else {
                    // Only the first matching check produces its side effect, and onRequestError
                    // still follows, even when the body is null.
                    if (data != null && data.isSessionFailure()) {
                        MYUtils.reLogin(MyApplication.getInstance());

                    } else if (data != null && data.isSeverRepair()) {
                        UiNavigation.startServerRepairActivity(MyApplication.getInstance(), data.image_url);

                    } else if (data != null && data.isNotLogin()) {
                        CurrentUserApi.clear();
                        UiNavigation.startLoginActivity(MyApplication.getInstance());
                    }
                    delegate.onRequestError(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                delegate.onNetworkFailure(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            if (delegate != null) {
                delegate.onRequestFinish();
                delegate.onNetworkFailure(new Exception(t));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
