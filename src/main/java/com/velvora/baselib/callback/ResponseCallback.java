/*
 * Receives each stage of one request from JsonResponseListener: start, success with the raw text,
 * failure details, finish and cancel.
 */
package com.velvora.baselib.callback;

import com.velvora.baselib.common.ErrorInfo;

public interface ResponseCallback {
    public void onStart();

    public void onSuccess(String response);

    public void onFailure(ErrorInfo errorInfo);

    public void onFinish();

    public void onCancel();
}
