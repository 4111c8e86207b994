/*
 * Rewrites each request bound for one API host into a signed form POST; requests to any other host
 * pass through unchanged. Form fields are packed into a JSON string that becomes a "params" field,
 * RSA-encrypted when mEncryptParams is set. That field is merged with device and app fields and
 * the original fields, then signed with an upper-case MD5 over the sorted pairs. A Cookie header
 * from the logged-in user is added, and the device id is computed once and cached in a static
 * field that all instances share.
 */
package com.garreza.quan.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.garreza.quan.api.CurrentUserApi;
import com.garreza.quan.model.UserInfo;
import com.garreza.quan.utils.EncryptUtils;
import com.garreza.quan.utils.MYUtils;
import com.mia.commons.utils.SystemUtils;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求拦截器-对请求参数统一封装
 */
class ApiInterceptor implements Interceptor {
    /**加密参数**/
    protected boolean mEncryptParams = true;
    /**
     * Only requests whose URL host equals this exact string are rewritten; a subdomain of it does
     * not match.
     */
    private static final String API_HOST = "openapi.dataoke.com";
    /**
     * Appended last to the signed text as "key=..."; it is never sent as a field.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /**
     * Cache for getDeviceId, kept in memory only, so it is computed once per process.
     */
    private static String sDeviceId;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        boolean isApiHost = request.url().host().equals(API_HOST);  //是否是api请求

        if (!isApiHost) {//只对API_HOST的请求进行拦截
            return chain.proceed(request);
        }

        String oriParam = null;
        RequestBody requestBody = request.body();
        // Only a FormBody contributes fields. A JSON body, a multipart body or no body yields no
        // "params" and no original fields, yet the base fields and "sign" are still sent.
        if (requestBody != null && requestBody instanceof FormBody) {
            oriParam = transformOriginParamToJson((FormBody) requestBody);
        }
        // Only the address is logged; the form's parameters stay out of the log, as they are sent
        // encrypted.
        Log.i("GsonRequest", request.url().toString());

        Map<String, String> baseParams = new HashMap<>();


        // oriParam is null for a non-form or empty form, so "params" is left out entirely.
        if (!TextUtils.isEmpty(oriParam)) {
            if (mEncryptParams) {
                // Swaps '+' and '/' in the cipher text for '-' and '_' before the value is
                // form-encoded.
                baseParams.put("params", EncryptUtils.rsa(oriParam, getRSAPublicKey()).replace("+", "-").replace("/", "_"));
            } else {
                baseParams.put("params", oriParam);
            }

        }

        // Base fields go in first and original form fields after, so a form field named like a
        // base field (for example "timestamp" or "params") replaces the generated value.
        baseParams.putAll(getBaseParams());
        if (requestBody != null && requestBody instanceof FormBody) {
            Map<String, String> originalParams = getParams((FormBody) requestBody);
            if (originalParams != null) {
                baseParams.putAll(originalParams);
            }
        }

        // The sign is computed over every field already in the map but not over itself; a field
        // added after this line would be left out of the signature.
        baseParams.put("sign", getParamSign(baseParams));

        FormBody.Builder formBodyBuilder = new FormBody.Builder();

        // HashMap order makes field order in the body unspecified; the signature does not depend
        // on it because getParamSign sorts.
        for (Map.Entry<String, String> param : baseParams.entrySet()) {
            String key = param.getKey();
            if (key == null) {
                continue;
            }
            // A null value is sent as an empty field, while the sign text built earlier holds it
            // as "key=null".
            String value = param.getValue() == null ? "" : param.getValue();
            formBodyBuilder.add(key, value);
        }
        Request.Builder requestBuilder = request.newBuilder();

        // addHeader appends, so any Cookie header already on the request is kept beside this one;
        // a logged-out user gets an empty value.
        requestBuilder.addHeader("Cookie", getCookie());


        // The request always goes out as POST with the rebuilt body, even if it started as GET.
        return chain.proceed(requestBuilder.post(formBodyBuilder.build()).build());
    }

    /**
     * Example: user 7 with key k and session s gives "user_id=7;access_key=k;access_token=s;".
     */
    private String getCookie() {
        String value = "";
        if (CurrentUserApi.isLogin()) {
            UserInfo userInfo = CurrentUserApi.getCurrentUser();
            value += "user_id=" + userInfo.user_id + ";access_key=" + userInfo.access_Key + ";access_token=" + userInfo.auth_session + ";";
        }
        return value;
    }

    /**
     * A field name containing "-JSON" is cut at its last occurrence and its value parsed as an
     * object, then as an array, else kept as text: "items-JSON"="[1,2]" becomes "items":[1,2].
     * Repeated names keep the last value, and a field that throws is skipped silently.
     */
    private static String transformOriginParamToJson(FormBody oldFormBody) {
        if (oldFormBody == null || oldFormBody.size() == 0) {
            return null;
        }

        JSONObject json = new JSONObject();

        for (int i = 0; i < oldFormBody.size(); i++) {
            try {
                String key = oldFormBody.name(i);
                int jsonIndex = key.lastIndexOf("-JSON");
                if (jsonIndex != -1) {
                    key = key.substring(0, jsonIndex);
                    String value = oldFormBody.value(i);
                    try {
                        json.put(key, new JSONObject(value));
                    } catch (JSONException e) {
                        try {
                            json.put(key, new JSONArray(value));
                        } catch (JSONException e1) {
                            json.put(key, value);
                        }
                    }
                } else {
                    json.put(key, oldFormBody.value(i));
                }
            } catch (Exception e) {
            }
        }

        return json.toString();
    }

    /**
     * Repeated form names keep only the last value; an empty form returns null, which the caller
     * checks.
     */
    private Map<String, String> getParams(FormBody oldFormBody) {
        if (oldFormBody == null || oldFormBody.size() == 0) {
            return null;
        }
        Map<String, String> params = new HashMap<>();

        for (int i = 0; i < oldFormBody.size(); i++) {
            params.put(oldFormBody.name(i), oldFormBody.value(i));
        }

        return params;
    }

    /**
     * A fresh map per call, so each request carries its own timestamp.
     */
    private static Map<String, String> getBaseParams() {
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("androidId", SystemUtils.getAndroidId());
        baseParams.put("deviceBrand", MYUtils.getDeviceBrand());
        baseParams.put("deviceManu", MYUtils.getDeviceManu());
        baseParams.put("deviceModel", MYUtils.getDeviceModel());
        baseParams.put("deviceType", "android");
        baseParams.put("imei", getDeviceId());
        baseParams.put("mac", SystemUtils.getLocalMacAddress());
        baseParams.put("operatingSystemVersion", MYUtils.getAndroidVersion());
        baseParams.put("client_type", "1");

        baseParams.put("version", SystemUtils.getAppVersionName());
        // Seconds, not milliseconds: 5999 ms gives "5".
        baseParams.put("timestamp", System.currentTimeMillis() / 1000 + "");
        baseParams.put("adsenseId", "YOUR_ADSENSE_ID");
        baseParams.put("ip", MYUtils.getIPAddress());
        baseParams.put("appKey", "YOUR_APP_KEY");
        return baseParams;
    }

    /**
     * The comparator is plain String order, the same as the TreeSet default. Whole "key=value"
     * strings are sorted, not keys alone: {b=2, a=1} gives "a=1&b=2&key=" plus SIGN_KEY, then MD5
     * in upper case.
     */
    private static String getParamSign(Map<String, String> params) {
        Comparator<String> comparator = new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        };

        TreeSet<String> sortedParams = new TreeSet<>(comparator);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            sortedParams.add(entry.getKey() + "=" + entry.getValue());
        }

        StringBuilder uriStringBuffer = new StringBuilder();
        for (String paramStr : sortedParams) {
            uriStringBuffer.append(paramStr);
            uriStringBuffer.append("&");
        }
        uriStringBuffer.append("key=").append(SIGN_KEY);

        return EncryptUtils.md5(uriStringBuffer.toString()).toUpperCase();
    }

    /**
     * Tries IMEI, Android id, MAC, Build.SERIAL and finally a random UUID, taking the first
     * non-empty one, then stores its MD5. With the UUID fallback the id changes at each process
     * start.
     */
    private static String getDeviceId() {
        if (sDeviceId != null) {
            return sDeviceId;
        }

        String uniqueIdentity = SystemUtils.getIMEI();
        if (TextUtils.isEmpty(uniqueIdentity)) {
            uniqueIdentity = SystemUtils.getAndroidId();
        }
        if (TextUtils.isEmpty(uniqueIdentity)) {
            uniqueIdentity = SystemUtils.getLocalMacAddress();
        }
        if (TextUtils.isEmpty(uniqueIdentity)) {
            try {
                uniqueIdentity = Build.SERIAL;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(uniqueIdentity)) {
            uniqueIdentity = UUID.randomUUID().toString();
        }
        return sDeviceId = EncryptUtils.md5(uniqueIdentity);
    }

    /**
     * Returns the fixed key string passed to EncryptUtils.rsa when mEncryptParams is set.
     */
    private static String getRSAPublicKey() {
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD3KBsaV5nokgj+a8QXIoSFtuJNSv7c+rK/6EifG2ztg4mnHNDABkD7YbkrVRy0brS8804rLOzlhS5w2dJjEfWlLcCQi7relUDK3Sbt2RpJWhp7phblT/NHsH6Ai3ubzHpNiWg2q7JJl502MW24AjtVzCb4etn8+AExxCzYoDbPvwIDAQAB";
    }
}
