package com.lidroid.xutils.exception;

/**
 * Part of the xUtils stand-in (see com.lidroid.xutils.ViewUtils): a failed HTTP request.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
