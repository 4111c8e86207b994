package com.ax.ad.cpc.view;

import android.app.Activity;
import android.view.View;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.model.ClickTouchBean;
import com.ax.ad.cpc.sdk.AdSlot;
import com.ax.ad.cpc.sdk.AxTouchListener;
import com.ax.ad.cpc.util.WebUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * What every AX ad view shares: its ad, how it is shown, the tap recorder and the trackers.
 */
public abstract class AbstractAxView implements View.OnClickListener {
    protected Activity context;
    protected AdSlot mAdSlot;
    protected AxNativeModel data;
    protected AxTouchListener mTouchListener = new AxTouchListener();
    protected int viewLogoId;
    protected volatile boolean isCloseContent;

    public AbstractAxView(Activity context, AdSlot adSlot, AxNativeModel data) {
        this.context = context;
        this.mAdSlot = adSlot;
        this.data = data;
    }

    public void reportUrl(List<String> urls) {
        WebUtil.reportUrl(urls);
    }

    /**
     * Reports click trackers with the tap's macros __DOWN_X__, __DOWN_Y__, __UP_X__, __UP_Y__,
     * __WIDTH__, __HEIGHT__ filled in.
     */
    public static void reportUrl(List<String> urls, ClickTouchBean touch) {
        if (urls == null) return;
        List<String> filled = new ArrayList<>();
        for (String url : urls) {
            filled.add(url.replace("__DOWN_X__", String.valueOf(touch.downX))
                    .replace("__DOWN_Y__", String.valueOf(touch.downY))
                    .replace("__UP_X__", String.valueOf(touch.upX))
                    .replace("__UP_Y__", String.valueOf(touch.upY))
                    .replace("__WIDTH__", String.valueOf(touch.width))
                    .replace("__HEIGHT__", String.valueOf(touch.height)));
        }
        WebUtil.reportUrl(filled);
    }

    /**
     * Acts on a click as the ad's interaction types say.
     */
    public void parseShowType() {
        AdClickView.judgeAdClick(data, context);
    }

    public void onDestroy() {
        isCloseContent = true;
    }
}
