package com.ax.mylibrary.core.entity;

import android.view.ViewGroup;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.model.ImgBean;
import com.ax.ad.cpc.sdk.AxNativeAd;
import com.ax.mylibrary.core.listener.AxNativeADEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A native ad handed to the app, which draws it itself; the container it is drawn in reports it.
 */
public class AxNativeResponse {
    private final AxNativeModel model;

    public AxNativeResponse(AxNativeModel model) {
        this.model = model;
    }

    public String getTitle() {
        return model.adTitle;
    }

    public String getDesc() {
        return model.adDesc;
    }

    public List<String> getImageUrl() {
        // A new list on each call; null urls are skipped and an ad without images gives an empty
        // list.
        ArrayList<String> urls = new ArrayList<>();
        if (model.imgInfos != null) {
            for (ImgBean img : model.imgInfos) {
                if (img.url != null) urls.add(img.url);
            }
        }
        return urls;
    }

    /**
     * Exposure is reported when container is attached to the window, a click when it is tapped.
     */
    public void setAxNativeADEventListener(ViewGroup container, final AxNativeADEventListener listener) {
        // Only click and exposure are forwarded; onADError and onADStatusChanged are not called
        // from here.
        model.setAdEventListener(container, new AxNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onADClicked();
            }

            @Override
            public void onAdShow() {
                listener.onADExposed();
            }
        });
    }
}
