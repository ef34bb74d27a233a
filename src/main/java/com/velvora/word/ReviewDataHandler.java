/*
 * Handles the message carrying review data as JSON text: hides the progress dialog and, when the
 * text is not empty, parses it into the activity's ReviewGroupBean, keeps the raw text in
 * preferences and shows the groups.
 */
package com.velvora.word;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.model.ReviewGroupBean;

final class ReviewDataHandler extends Handler {

    final ReviewDetailActivity activity;

    ReviewDataHandler(ReviewDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void handleMessage(Message msg) {
        // Dismissal comes first and unconditionally, so the dialog is hidden even when no data
        // arrived.
        ActivityUtils.dismissProgressDialog();
        String json = (String) msg.obj;
        if (!TextUtils.isEmpty(json)) {
            activity.groupBean = JSON.parseObject(json, ReviewGroupBean.class);
            PreferenceUtils.putString(activity.context, "mGroupBeanStr", json);
            ReviewDetailActivity.showReviewGroups(activity, activity.groupBean);
        }
    }
}
