/*
 * Click step that tries the ad's deep link and passes on to the next step only when the link does
 * not open or the attempt throws, which is logged.
 */
package com.ax.ad.cpc.clickhandler;

import android.content.Context;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.view.AdClickView;

public class DeepHandler implements AbstractClickHandler {


    @Override
    public void handler(Context context, AxNativeModel data, AbstractClickHandlerCallback next) {
        try {
            if (!AdClickView.openDeepLink(context, data)) {
                next.callback();
            }
        } catch (Exception e) {
            LogUtils.e("openDeepLink failed::" + e.getMessage());
            next.callback();
        }
    }

}
