package com.ax.mylibrary.ax;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.ax.ad.cpc.http.AXHttpUtil;
import com.ax.ad.cpc.http.HttpListener;
import com.ax.ad.cpc.http.Response;
import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AxAdConfig;
import com.ax.ad.cpc.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The AX provider of the mediation layer: its slot ids by ad kind and its ad request
 * GET {AxAdConfig host}ad/get?slotId=ID, answered {"state":1,"ads":[AxNativeModel-shaped ad, ...]}.
 */
public class TogetherAdAx {
    /**
     * Filled by the app; an alias with no entry makes requestAd fail at once.
     */
    public static Map<String, String> idMapAx = new HashMap<>();

    /**
     * Nothing to keep: requests go to AxAdConfig's host, with the slot ids of idMapAx.
     */
    public static void init(Context context, String providerType, String appId, String host, String wxId) {
    }

    /**
     * The answer to requestAd, on the main thread.
     */
    public interface AdListener {
        void onAdLoaded(List<AxNativeModel> ads);

        void onAdFailed(String failedMsg);
    }

    /**
     * Asks the AX host for the ads of the slot that idMapAx holds for alias (ad_splash,
     * ad_native_simple, ad_banner, ad_inter).
     */
    public static void requestAd(final Activity activity, String alias, final AdListener listener) {
        String slotId = idMapAx.get(alias);
        String host = AxAdConfig.getInstance().getHost();
        // This failure reaches the listener synchronously, before requestAd returns. The host must
        // end with "/", as the path is appended unchanged.
        if (StringUtils.isEmpty(slotId) || StringUtils.isEmpty(host)) {
            listener.onAdFailed("广告位未配置");
            return;
        }
        // Uri.encode keeps a slot id with reserved characters from changing the query.
        AXHttpUtil.requestWithoutEnc(host + "ad/get?slotId=" + Uri.encode(slotId), new HttpListener<String>() {
            @Override
            public void onSucceed(Response<String> response) {
                List<AxNativeModel> ads = new ArrayList<>();
                try {
                    JSONObject answer = new JSONObject(response.get());
                    JSONArray list = answer.optJSONArray("ads");
                    // A state other than 1 or a missing ads array counts as no fill, not as a
                    // parse error.
                    if (answer.optInt(AXHttpUtil.STATE) == 1 && list != null) {
                        for (int i = 0; i < list.length(); i++) {
                            ads.add(new AxNativeModel(list.getJSONObject(i), activity));
                        }
                    }
                } catch (Exception e) {
                    // One bad ad entry fails the whole answer, even when earlier entries parsed.
                    listener.onAdFailed("广告解析失败：" + e.getMessage());
                    return;
                }
                // So onAdLoaded never gets an empty list; ProviderChain takes its first element.
                if (ads.isEmpty()) {
                    listener.onAdFailed("暂无广告");
                } else {
                    listener.onAdLoaded(ads);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // what is AXHttpUtil's failure code, carried in the message.
                listener.onAdFailed("广告请求失败：" + what);
            }
        });
    }
}
