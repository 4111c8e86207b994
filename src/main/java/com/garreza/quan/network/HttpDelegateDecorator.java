/*
 * Forwards success, error, failure, finish and needShowError to a wrapped delegate. Hooks it does
 * not override keep base behaviour.
 */
package com.garreza.quan.network;

import com.garreza.quan.dto.BaseDTO;

public class HttpDelegateDecorator<T extends BaseDTO> extends HttpDelegate<T> {
    private HttpDelegate<T> mDelegate;

    public HttpDelegateDecorator(HttpDelegate<T> delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onRequestSuccess(T data) {
        // A null wrapped delegate turns each forwarded hook into a no-op.
        if (mDelegate != null) {
            mDelegate.onRequestSuccess(data);
        }
    }

    @Override
    public void onRequestError(BaseDTO error) {
        if (mDelegate != null) {
            mDelegate.onRequestError(error);
        }
    }

    @Override
    public void onNetworkFailure(Exception exception) {
        if (mDelegate != null) {
            mDelegate.onNetworkFailure(exception);
        }
    }

    @Override
    public void onRequestFinish() {
        if (mDelegate != null) {
            mDelegate.onRequestFinish();
        }
    }

    @Override
    protected boolean needShowError() {
        if (mDelegate != null) {
            return mDelegate.needShowError();
        }
        // With no wrapped delegate this falls back to the base default of true.
        return super.needShowError();
    }
}
