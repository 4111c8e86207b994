/*
 * Requests a product's coupon link by goods id and can open the returned link in the web view
 * screen. getCouponLink takes the inherited getHashMap, adds goodsId, and enqueues the call, so
 * the delegate hears back asynchronously. takeCoupon wraps getCouponLink with a delegate that
 * picks one URL from the reply and navigates to it.
 */
package com.garreza.quan.api;

import android.content.Context;
import android.text.TextUtils;

import com.garreza.quan.dto.CouponLinkDTO;
import com.garreza.quan.model.home.CouponLinkInfo;
import com.garreza.quan.network.HttpCallback;
import com.garreza.quan.network.HttpDelegate;
import com.garreza.quan.utils.UiNavigation;

import java.util.Map;

import retrofit2.Call;

/**
 * Fetches a product's coupon (privilege) link.
 */
public class CouponLinkApi extends BaseApi {
    /**
     * Created once from the inherited RETROFIT_GET client and shared by every call.
     */
    private static final CouponLinkService SERVICE = RETROFIT_GET.create(CouponLinkService.class);

    public static void getCouponLink(String goodsId, HttpDelegate<CouponLinkDTO> delegate) {
        Map<String, Object> parameter = getHashMap();
        parameter.put("goodsId", goodsId);
        Call<CouponLinkDTO> call = SERVICE.getCouponLink(parameter);
        call.enqueue(new HttpCallback<>(delegate));
    }

    /**
     * 领券：opens the coupon click link, or the item link when there is no coupon, in the web page.
     */
    public static void takeCoupon(final Context context, String goodsId) {
        getCouponLink(goodsId, new HttpDelegate<CouponLinkDTO>() {
            @Override
            public void onRequestSuccess(CouponLinkDTO dto) {
                CouponLinkInfo info = dto.data;
                // A reply without data ends here with no feedback.
                if (info == null) {
                    return;
                }
                // The coupon link wins; a null or empty couponClickUrl falls back to itemUrl, e.g.
                // a product with no coupon opens its item page.
                String url = TextUtils.isEmpty(info.couponClickUrl) ? info.itemUrl : info.couponClickUrl;
                // When both links are empty nothing opens.
                if (!TextUtils.isEmpty(url)) {
                    UiNavigation.startWebViewActivity(context, url, false, "领券购买");
                }
            }
        });
    }
}
