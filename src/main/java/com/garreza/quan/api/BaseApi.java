package com.garreza.quan.api;

import com.garreza.quan.network.RetrofitFactory;

import java.util.HashMap;

import retrofit2.Retrofit;

/**
 * The Retrofit clients shared by the *Api classes, one per backend host.
 */
public class BaseApi {
    /**
     * Account and book-shelf host; its requests are signed and carry the user's Cookie.
     */
    protected static final Retrofit RETROFIT = RetrofitFactory.create("http://openapi.dataoke.com/", true);
    protected static final Retrofit RETROFIT_GET = RetrofitFactory.create("http://goods.api.example/", false);
    protected static final Retrofit M_Z_RETROFIT_GET = RetrofitFactory.create("http://mz.api.example/", false);
    protected static final Retrofit NEWS_RETROFIT_GET = RetrofitFactory.create("http://news.api.example/", false);
    protected static final Retrofit INDUCE_RETROFIT_GET = RetrofitFactory.create("http://induce.api.example/", false);

    /**
     * Base query parameters: the app key and a default version that callers usually overwrite.
     */
    protected static HashMap<String, Object> getHashMap() {
        // A new map on each call, so callers may change or overwrite entries without affecting
        // others.
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("appKey", "YOUR_APP_KEY");
        parameter.put("version", "v1.0.0");
        return parameter;
    }
}
