/*
 * Handles the reply to a feedback submission. A progress dialog is shown when the request starts
 * and dismissed on either outcome. On success the body is parsed as a BaseResponse. If parsing
 * yields an object, a toast is shown and the feedback activity is finished.
 */
package com.velvora.person;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.base.BaseResponse;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.cet6.R;
import com.lidroid.xutils.exception.HttpException;

final class FeedbackCallback extends ApiCallback {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity, Context context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();

        ActivityUtils.showProgressDialog(activity);
    }

    @Override
    public final void onSuccess(String result) {
        super.onSuccess(result);

        ActivityUtils.dismissProgressDialog();
        LogUtil.log(result);
        try {
            BaseResponse responseData = JSON.parseObject(result, BaseResponse.class);
            // Any body that parses to a non-null object counts as success, and none of its fields
            // are checked. A parse exception is only logged, and the screen stays open with its
            // text.
            if (responseData != null) {
                ActivityUtils.showToast(activity, R.string.set_feedback_success);
                activity.finish();
            }
        } catch (Exception e) {
            LogUtil.log(e);
        }
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
        ActivityUtils.dismissProgressDialog();
        ActivityUtils.showToast(activity, R.string.load_net_data_failure);
    }

}
