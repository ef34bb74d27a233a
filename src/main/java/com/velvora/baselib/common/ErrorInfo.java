/*
 * A plain holder passed to ResponseCallback.onFailure; ApiCallback turns its message into an
 * HttpException.
 */
package com.velvora.baselib.common;

/**
 * Why a server call failed: the reply's status code, its msg and data texts. All stay empty for a
 * network error.
 */
public class ErrorInfo {
    public int code;
    public String message;
    public String data;
}
