package com.lidroid.xutils.http;

/**
 * Part of the xUtils stand-in (see com.lidroid.xutils.ViewUtils): the result of a request.
 */
public final class ResponseInfo<T> {

    /**
     * Only the result here; xUtils also gives the status code and headers.
     */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
