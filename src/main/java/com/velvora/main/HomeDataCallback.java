/*
 * Handles the home header response. It parses the JSON into HomeInfo, fills the activity's
 * daily-message views from data.daily_message and the countdown views from data.limit_time, and
 * stores the countdown under the current user id. Each section is skipped when its object is
 * absent. Any exception during parsing or view updates is caught and logged, so views updated
 * before the failure keep their new text.
 */
package com.velvora.main;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.LogUtil;
import com.velvora.cet6.R;
import com.velvora.core.prefs.ProjectPreferences;
import com.velvora.model.HomeDailyMessage;
import com.velvora.model.HomeData;
import com.velvora.model.HomeInfo;
import com.velvora.model.HomeLimitTime;
import com.lidroid.xutils.exception.HttpException;

/**
 * <p/>
 * 首页头部数据请求回调
 * 
 */
final class HomeDataCallback extends ApiCallback {

    final MainActivity activity;

    HomeDataCallback(MainActivity a, Context c) {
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

        try {
            HomeInfo info = JSON.parseObject(json, HomeInfo.class);
            if (info == null) {
                return;
            }

            HomeData data = info.data;
            if (data == null) {
                return;
            }
            HomeDailyMessage message = data.daily_message;
            if (message != null) {
                activity.zanText.setText(message.praise_num);

                String content = message.message;
                if (!TextUtils.isEmpty(content)) {
                    // Both <br> and <br/> become a ## marker before splitting, so "A<br>B<br/>C"
                    // gives ["A","B","C"]. Part one goes to everyDayWarnText, part two to the Zh
                    // view and part three to the author view, and a missing part clears its view.
                    String[] txts = content.replace("<br>", "##").replace("<br/>", "##").split("##");

                    activity.everyDayWarnText.setText(Html.fromHtml(txts[0]));
                    activity.everyDayWarnZhText.setText((txts.length >= 2) ? Html.fromHtml(txts[1]) : "");
                    activity.everyDayWarnAuthorText.setText((txts.length >= 3) ? Html.fromHtml(txts[2]) : "");
                }
            }

            HomeLimitTime time = data.limit_time;
            if (time != null) {
                activity.dayText.setText(time.days);
                activity.examHintText.setText(activity.getString(R.string.home_exam_date, time.time));
                // Day count and date are saved per user, keyed by the user id turned into a
                // string.
                ProjectPreferences.getInstance().saveLimitTimeDay(UserInfo.getInstance(activity).userId + "", time.days);
                ProjectPreferences.getInstance().saveLimitTimeDate(UserInfo.getInstance(activity).userId + "", time.time);
            }
        } catch (Exception e) {
            LogUtil.log(e);
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        LogUtil.warn(msg);
    }
}
