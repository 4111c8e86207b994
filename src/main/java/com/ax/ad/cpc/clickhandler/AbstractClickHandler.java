/*
 * One step of an ad click chain; calling next hands control onward.
 */
package com.ax.ad.cpc.clickhandler;

import android.content.Context;

import com.ax.ad.cpc.model.AxNativeModel;

public interface AbstractClickHandler {
    void handler(Context context, AxNativeModel data, AbstractClickHandlerCallback next);
}
