/*
 * Click step that starts the ad's APK download through a confirmation listener; cancelling, an
 * error, or an exception while starting moves the chain on.
 */
package com.ax.ad.cpc.clickhandler;

import android.content.Context;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.view.AdClickView;

public class DownLoadHandler implements AbstractClickHandler {


    @Override
    public void handler(Context context, AxNativeModel data, AbstractClickHandlerCallback next) {
        try {
            AdClickView.downLoadApk(context, data, new DownLoadConfirmListener() {
                // Confirming leaves next uncalled, so no later handler runs.
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    next.callback();
                }

                @Override
                public void onError() {
                    next.callback();
                }
            });
        } catch (Exception e) {
            LogUtils.e("openDeepLink failed::" + e.getMessage());
            next.callback();
        }
    }

}
