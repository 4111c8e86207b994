/*
 * Base callback holder for HTTP results whose hooks do nothing by default. Subclasses override
 * only what they need; an error message or network failure shows a toast unless needShowError
 * returns false.
 */
package com.garreza.quan.network;

import android.text.TextUtils;

import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.utils.MYUtils;

public class HttpDelegate<T extends BaseDTO> {

    public void onRequestFinish() {
    }

    public void onRequestSuccess(T data) {
    }

    /**
     * A null error or an empty msg shows nothing.
     */
    public void onRequestError(BaseDTO error) {
        if (error != null) {
            String message = error.msg;
            if (!TextUtils.isEmpty(message) && needShowError()) {
                MYUtils.showToastMessage(message);
            }
        }
    }

    public void onSessionFailure() {
    }

    public boolean skipWaitingPage() {
        return false;
    }

    public boolean skipServerRepair() {
        return false;
    }

    public void onNetworkFailure(Exception e) {
        if (needShowError()) {
            showNetworkErrorToast();
        }
    }

    public void showNetworkErrorToast() {
        MYUtils.showNetworkErrorToast();
    }


    /**
     * 是否显示默认的错误提示（请求Error和网络error）
     */
    protected boolean needShowError() {
        return true;
    }
}
