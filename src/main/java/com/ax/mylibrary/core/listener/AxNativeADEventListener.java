package com.ax.mylibrary.core.listener;

import com.qq.e.comm.util.AdError;

/**
 * What happens to a shown native ad.
 */
public interface AxNativeADEventListener {
    /**
     * AxNativeResponse forwards only this and onADClicked; the other two are not called by it.
     */
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
