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
    public final void handleMessage(Message paramMessage) {
        // The progress dialog is dismissed even when no data arrived.
        ActivityUtils.dismissProgressDialog();
        String o = (String) paramMessage.obj;
        if (!TextUtils.isEmpty(o)) {
            activity.groupBean = JSON.parseObject(o, ReviewGroupBean.class);
            // The raw JSON is stored only after parsing, so a parse failure leaves the saved
            // string unchanged.
            PreferenceUtils.putString(activity.context, "mGroupBeanStr", o);
            ReviewDetailActivity.showReviewGroups(activity, activity.groupBean);
        }
    }
}
