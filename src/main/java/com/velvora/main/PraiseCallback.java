/*
 * Handles the reply to a praise request. Every success callback logs the other_home_zan event
 * before parsing. Only a status code of 200 plays a 300 ms rise-and-fade-in on the plus-one icon
 * and raises the praise count in zanText by one. A network failure shows the load-failure toast
 * instead.
 */
package com.velvora.main;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.alibaba.fastjson.JSON;
import com.velvora.baselib.core.base.BaseResponse;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.cet6.R;
import com.velvora.easyofflinelib.service.EventLogService;
import com.lidroid.xutils.exception.HttpException;

/**
 * <p/>
 * 每日赞 数据回调
 * 
 */
final class PraiseCallback extends ApiCallback {

    final MainActivity activity;

    PraiseCallback(MainActivity a, Context c) {
        super(c, false);
        activity = a;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(String json) {
        super.onSuccess(json);
        LogUtil.debug(json);
        EventLogService.logEvent(activity, "other_home_zan");

        try {
            BaseResponse data = JSON.parseObject(json, BaseResponse.class);

            if (data == null || data.getStatus_code() != 200) {
                return;
            }

            // The icon slides up by its own height while fading in from transparent; both parts
            // take the duration set on the shared set.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0F);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(300);
            activity.plusOneIcon.startAnimation(animationSet);
            // The count is read back from the view, so "41" becomes "42". Non-numeric text throws
            // after the animation has already started, and the catch only logs a warning, which
            // leaves the text unchanged.
            int num = Integer.parseInt(activity.zanText.getText().toString());
            num++;
            activity.zanText.setText(num + "");
        } catch (Exception e) {
            LogUtil.warn("Json数据异常");
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        ActivityUtils.showToast(activity, R.string.load_net_data_failure);
    }
}
