package com.ax.ad.cpc.http;

/**
 * The answer of one request: HTTP code and body (null when the request failed).
 */
public class Response<T> {
    private final int responseCode;
    private final T result;

    public Response(int responseCode, T result) {
        this.responseCode = responseCode;
        this.result = result;
    }

    public T get() {
        return result;
    }

    public int responseCode() {
        return responseCode;
    }
}
