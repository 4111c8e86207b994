package com.garreza.quan.network;

import android.os.Handler;
import android.os.Looper;

import com.garreza.quan.network.converter.GsonConverterFactory;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit clients of BaseApi; lives here because ApiInterceptor is package-private.
 */
public class RetrofitFactory {

    /**
     * withApiInterceptor adds the signing interceptor, which rewrites only requests to its API host.
     */
    public static Retrofit create(String baseUrl, boolean withApiInterceptor) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Every callback is posted to the main looper, so delegates may touch views.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Without the interceptor, requests go out unchanged.
        if (withApiInterceptor) {
            clientBuilder.addInterceptor(new ApiInterceptor());
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                // Replies reach the delegates on the main thread, as Retrofit's Android platform does.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
