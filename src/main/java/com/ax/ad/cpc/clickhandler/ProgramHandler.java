/*
 * Click step that jumps to the ad's mini program and calls the next step only if the jump throws;
 * a normal return ends the chain.
 */
package com.ax.ad.cpc.clickhandler;

import android.content.Context;

import com.ax.ad.cpc.model.AxNativeModel;
import com.ax.ad.cpc.util.LogUtils;
import com.ax.ad.cpc.view.AdClickView;

public class ProgramHandler implements AbstractClickHandler {


    @Override
    public void handler(Context context, AxNativeModel data, AbstractClickHandlerCallback next) {
        try {
            AdClickView.jumpToMiniProgram(context, data);
        } catch (Exception e) {
            LogUtils.e("openDeepLink failed::" + e.getMessage());
            next.callback();
        }
    }

}
