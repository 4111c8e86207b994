/*
 * Outcome of a download confirmation; cancel and error resume the chain.
 */
package com.ax.ad.cpc.clickhandler;

public interface DownLoadConfirmListener {
    void onConfirm();
    void onCancel();
    void onError();
}
