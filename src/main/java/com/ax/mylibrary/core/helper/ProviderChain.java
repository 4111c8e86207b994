package com.ax.mylibrary.core.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxNativeAd;
import com.ax.mylibrary.AdProviderType;
import com.ax.mylibrary.AxTogetherManager;
import com.ax.mylibrary.ax.TogetherAdAx;
import com.ax.mylibrary.core.TogetherAd;
import com.ax.mylibrary.core.listener.BaseListener;
import com.ax.mylibrary.csj.TogetherAdCsj;
import com.ax.mylibrary.gdt.TogetherAdGdt;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One ad request of a helper: the providers are tried in an order drawn by TogetherAd's ratio, each
 * failing one passed over, until one fills or none is left. Each provider is asked through its own
 * requestAd; the CSJ and GDT stand-ins answer no fill. Once ads are stopped
 * (AxTogetherManager.stopAd) every request fails at once.
 */
abstract class ProviderChain {
    private final Activity activity;
    private final String alias;
    private final BaseListener listener;
    /**
     * A copy, so providers are removed as they are tried without touching TogetherAd's map; each
     * one is tried at most once per request.
     */
    private final LinkedHashMap<String, Integer> ratio = new LinkedHashMap<>(TogetherAd.getPublicProviderRatio());

    ProviderChain(Activity activity, String alias, BaseListener listener) {
        this.activity = activity;
        this.alias = alias;
        this.listener = listener;
    }

    abstract void onAxLoaded(String providerType, AxNativeModel ad);

    void next() {
        // Checked before every try, so stopping ads mid-chain ends the request at its next
        // provider.
        String type = AxTogetherManager.Companion.getStopAd() ? null : TogetherAd.getProviderByRatio(ratio);
        if (type == null) {
            listener.onAdFailedAll();
            return;
        }
        // Removed before asking, because a provider may fail synchronously (TogetherAdAx does when
        // unconfigured) and recurse into next; the depth stays at most the number of providers.
        ratio.remove(type);
        listener.onAdStartRequest(type);
        TogetherAdAx.AdListener adListener = new TogetherAdAx.AdListener() {
            @Override
            public void onAdLoaded(List<AxNativeModel> ads) {
                // Only the first ad is used; the list must not be empty.
                onAxLoaded(type, ads.get(0));
            }

            @Override
            public void onAdFailed(String failedMsg) {
                failed(type, failedMsg);
            }
        };
        // Matched case-sensitively, unlike AdProviderType.fromValue. Any type other than ax and
        // csj goes to TogetherAdGdt.
        if (AdProviderType.AX.getType().equals(type)) {
            TogetherAdAx.requestAd(activity, alias, adListener);
        } else if (AdProviderType.CSJ.getType().equals(type)) {
            TogetherAdCsj.requestAd(activity, alias, adListener);
        } else {
            TogetherAdGdt.requestAd(activity, alias, adListener);
        }
    }

    void failed(String providerType, String failedMsg) {
        // Also called by a helper when an ad that loaded fails later, which resumes the chain.
        listener.onAdFailed(providerType, failedMsg);
        next();
    }

    /**
     * The view of a banner or interstitial ad: onShown runs on its exposure, onClicked on a click,
     * onClosed when it leaves the window.
     */
    static ViewGroup nativeView(Activity activity, AxNativeModel ad, final Runnable onShown, final Runnable onClicked, final Runnable onClosed) {
        ad.setInterstitialViewAbstract(activity, new AdSlot(0));
        ViewGroup view = (ViewGroup) ad.getView();
        ad.setAdEventListener(view, new AxNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                onClicked.run();
            }

            @Override
            public void onAdShow() {
                onShown.run();
            }
        });
        // Runs on any detach: the close button, a dialog dismissal, a replaced banner or the
        // window going away.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onClosed.run();
            }
        });
        return view;
    }
}
