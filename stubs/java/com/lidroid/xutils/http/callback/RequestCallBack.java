package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Part of the xUtils stand-in (see com.lidroid.xutils.ViewUtils): receives one request's events.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
