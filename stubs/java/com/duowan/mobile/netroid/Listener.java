package com.duowan.mobile.netroid;

/**
 * Part of the Netroid stand-in (see RequestQueue): receives the events of one request on the main
 * thread, onPreExecute first and onFinish last.
 */
public abstract class Listener<T> {

    public void onPreExecute() {
    }

    public abstract void onSuccess(T response);

    public void onError(NetroidError error) {
    }

    public void onFinish() {
    }

    /**
     * Never called here, because requests cannot be cancelled; Netroid calls it when a request is
     * cancelled.
     */
    public void onCancel() {
    }
}
