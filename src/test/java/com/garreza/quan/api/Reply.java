package com.garreza.quan.api;

import com.garreza.quan.StandIn;
import com.garreza.quan.dto.BaseDTO;
import com.garreza.quan.network.HttpDelegate;

/** The HttpDelegate the Api tests hand to an Api call: keeps what HttpCallback reports and waits for it. */
class Reply<T extends BaseDTO> extends HttpDelegate<T> {
    T data;
    BaseDTO error;
    private Exception failure;
    /**
     * Set by whichever of the three callbacks runs; await() polls it.
     */
    private boolean done;

    @Override
    public void onRequestSuccess(T data) {
        this.data = data;
        done = true;
    }

    @Override
    public void onRequestError(BaseDTO error) {
        this.error = error;
        done = true;
    }

    @Override
    public void onNetworkFailure(Exception e) {
        failure = e;
        done = true;
    }

    Reply<T> await() {
        StandIn.waitFor(() -> done);
        // A network failure fails the test, instead of leaving data and error null.
        if (failure != null) throw new AssertionError("network failure", failure);
        return this;
    }
}
