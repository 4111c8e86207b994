/*
 * Click step that opens the ad's landing page URL in a browser and calls the next step only if
 * opening throws; a normal return ends the chain.
 */
package com.ax.ad.cpc.clickhandler;

import android.content.Context;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.util.WebUtil;

public class LandingPageHandler implements AbstractClickHandler {


    @Override
    public void handler(Context context, AxNativeModel data, AbstractClickHandlerCallback next) {
        try {
            WebUtil.openBrowser(data.landingPageUrl);
        } catch (Exception e) {
            LogUtils.e("openDeepLink failed::" + e.getMessage());
            next.callback();
        }
    }

}
