/*
 * Gives callers a ResponseCallback where every event is a no-op by default. Subclasses override
 * onSuccess and the two-argument onFailure. HttpClient reads needLogin to set up the
 * JsonResponseListener for each call.
 */
package com.velvora.baselib.core.http;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.velvora.baselib.callback.ResponseCallback;
import com.velvora.baselib.common.ErrorInfo;

/**
 * Receives the reply of one HttpClient call on the main thread. JsonResponseListener reads the
 * reply first: a status_code other than 200 or 201 arrives as onFailure, and with needLogin a
 * reply saying is_login false logs the user out instead.
 */
public abstract class ApiCallback implements ResponseCallback {

    /**
     * Package-private so that HttpClient can read it when it builds each listener.
     */
    final boolean needLogin;

    public ApiCallback(Context context, boolean needLogin) {
        // The context argument is not kept.
        this.needLogin = needLogin;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
    }

    public void onFailure(HttpException error, String msg) {
    }

    /**
     * Final, so that every failure reaches the two-argument overload, with the same message as
     * both the exception text and msg.
     */
    @Override
    public final void onFailure(ErrorInfo errorInfo) {
        onFailure(new HttpException(errorInfo.message), errorInfo.message);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
