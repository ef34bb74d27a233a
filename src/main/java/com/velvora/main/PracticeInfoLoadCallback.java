/*
 * Handles the server reply for practice progress. It parses the body into PracticeInfo and saves a
 * newer last upload time in the activity's localUserStore. It then writes each question type's
 * finished count and position into PracticePrefs under the current user id, using slots numbered 1
 * to 6. Afterwards it reads the slots for the activity's practiceType back from PracticePrefs and
 * writes "done/total" text into the activity's count views. A network failure shows a toast. Any
 * exception thrown while handling a reply is logged, and the update stops at that point.
 */
package com.velvora.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velvora.application.MyApplication;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.cet6.R;
import com.velvora.model.PracticeBean;
import com.velvora.model.PracticeData;
import com.velvora.model.PracticeInfo;
import com.velvora.practice.PracticePrefs;
import com.lidroid.xutils.exception.HttpException;

final class PracticeInfoLoadCallback extends ApiCallback {
    final SpecialPracticeActivity activity;
    /**
     * Baseline for the comparison in onSuccess: a server upload time is saved only if it is
     * strictly greater than this value.
     */
    final long lastUploadTime;

    PracticeInfoLoadCallback(SpecialPracticeActivity activity, Context context, long lastUploadTime) {
        super(context, false);
        this.activity = activity;
        this.lastUploadTime = lastUploadTime;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(String result) {
        super.onSuccess(result);
        LogUtil.debug(result);
        try {
            // A malformed body throws and goes to the catch below. A body that parses to null
            // skips all the work, so the views keep their old counts.
            PracticeInfo practiceInfo = JSON.parseObject(result, PracticeInfo.class);
            if (practiceInfo != null) {
                PracticeBean practiceBean = practiceInfo.data;
                // Saving only a later upload time means an older response never moves the stored
                // time back. A reply without data stores nothing.
                if (practiceBean != null && practiceBean.last_upload_time > lastUploadTime) {
                    // Stored as a decimal string keyed by the user id; for example, a time of
                    // 12345 is saved as "12345".
                    activity.localUserStore.setLastUploadTime(UserInfo.getInstance(activity).userId, practiceBean.last_upload_time + "");
                }

                // The user is fetched once for the write loops; the display code below fetches it
                // again for each read.
                UserInfo user = UserInfo.getInstance(activity);
                // is_success must be "1" and the list must be non-empty; anything else, a missing
                // flag or list included, takes the reset branch.
                if ("1".equals(practiceInfo.is_success) && practiceBean != null && practiceBean.cet != null
                        && practiceBean.cet.size() != 0) {
                    // Each entry's question_type picks a slot: news and lecture both go to 1,
                    // dialogue to 2, chapter to 3, filling to 4, matching to 5 and choice to 6.
                    // Unknown types are skipped. When two entries map to the same slot, the later
                    // entry overwrites the earlier one, so a lecture entry listed after a news
                    // entry replaces the news numbers.
                    for (int j = 0; j < practiceBean.cet.size(); j++) {
                        PracticeData practiceData = practiceBean.cet.get(j);
                        // A null question_type throws a NullPointerException here; the catch then
                        // ends the loop, and the remaining entries and the display update are
                        // skipped.
                        if (practiceData.question_type.equals("cet_listening_news")
                                || practiceData.question_type.equals("cet_listening_lecture")) {
                            // setNum stores the finished count and setGId stores the position,
                            // both for the same user and slot.
                            PracticePrefs.getInstance().setNum(user.userId + "", 1, practiceData.finish_num);
                            PracticePrefs.getInstance().setGId(user.userId + "", 1, practiceData.position);
                        } else if (practiceData.question_type.equals("cet_listening_dialogue")) {
                            PracticePrefs.getInstance().setNum(user.userId + "", 2, practiceData.finish_num);
                            PracticePrefs.getInstance().setGId(user.userId + "", 2, practiceData.position);
                        } else if (practiceData.question_type.equals("cet_listening_chapter")) {
                            PracticePrefs.getInstance().setNum(user.userId + "", 3, practiceData.finish_num);
                            PracticePrefs.getInstance().setGId(user.userId + "", 3, practiceData.position);
                        } else if (practiceData.question_type.equals("cet_reading_filling")) {
                            PracticePrefs.getInstance().setNum(user.userId + "", 4, practiceData.finish_num);
                            PracticePrefs.getInstance().setGId(user.userId + "", 4, practiceData.position);
                        } else if (practiceData.question_type.equals("cet_reading_matching")) {
                            PracticePrefs.getInstance().setNum(user.userId + "", 5, practiceData.finish_num);
                            PracticePrefs.getInstance().setGId(user.userId + "", 5, practiceData.position);
                        } else if (practiceData.question_type.equals("cet_reading_choice")) {
                            PracticePrefs.getInstance().setNum(user.userId + "", 6, practiceData.finish_num);
                            PracticePrefs.getInstance().setGId(user.userId + "", 6, practiceData.position);
                        }
                    }
                } else {
                    // 请求失败或返回为空时清空本地进度
                    for (int j = 1; j <= 6; j++) {
                        PracticePrefs.getInstance().setNum(user.userId + "", j, 0);
                        PracticePrefs.getInstance().setGId(user.userId + "", j, 0);
                    }
                }
                // The value "type_listen" reads listening slots 1 to 3; any other practiceType
                // reads reading slots 4 to 6. A null practiceType throws here.
                if (activity.practiceType.equals("type_listen")) {
                    activity.newsDone = PracticePrefs.getInstance()
                            .getNum(UserInfo.getInstance(activity).userId + "", 1);
                    activity.conversationDone = PracticePrefs.getInstance()
                            .getNum(UserInfo.getInstance(activity).userId + "", 2);
                    activity.passageDone = PracticePrefs.getInstance()
                            .getNum(UserInfo.getInstance(activity).userId + "", 3);
                    // When examType is 2, the news count goes into speakNum instead of fillNum.
                    // The conversation and passage counts go to matchNum and carefulNum in both
                    // cases.
                    if (MyApplication.examType == 2) {
                        // Each label caps done at its total before formatting. For example,
                        // newsDone 12 with newsTotal 10 produces "10/10", and done 3 with total 10
                        // produces "3/10". The joined text is the single argument passed to the
                        // reading_aready_num format.
                        activity.speakNum.setText(String.format(activity.getResources()
                                        .getString(R.string.reading_aready_num),
                                (activity.newsDone > activity.newsTotal
                                        ? activity.newsTotal
                                        : activity.newsDone) + "/"
                                        + activity.newsTotal));
                    } else {
                        activity.fillNum.setText(String.format(activity.getResources()
                                        .getString(R.string.reading_aready_num),
                                (activity.newsDone > activity.newsTotal
                                        ? activity.newsTotal
                                        : activity.newsDone) + "/"
                                        + activity.newsTotal));
                    }
                    activity.matchNum.setText(String.format(activity.getResources()
                                    .getString(R.string.reading_aready_num),
                            (activity.conversationDone > activity.conversationTotal
                                    ? activity.conversationTotal
                                    : activity.conversationDone) + "/"
                                    + activity.conversationTotal));
                    activity.carefulNum.setText(String.format(activity.getResources()
                                    .getString(R.string.reading_aready_num),
                            (activity.passageDone > activity.passageTotal ? activity.passageTotal
                                    : activity.passageDone) + "/"
                                    + activity.passageTotal));
                } else {
                    // These reading slots are read fresh from PracticePrefs, so after the reset
                    // branch they all show 0.
                    activity.fillDone = PracticePrefs.getInstance()
                            .getNum(UserInfo.getInstance(activity).userId + "", 4);
                    activity.matchDone = PracticePrefs.getInstance()
                            .getNum(UserInfo.getInstance(activity).userId + "", 5);
                    activity.readIndepthDone = PracticePrefs.getInstance()
                            .getNum(UserInfo.getInstance(activity).userId + "", 6);
                    activity.fillNum.setText(String.format(activity.getResources()
                                    .getString(R.string.reading_aready_num),
                            (activity.fillDone > activity.fillTotal ? activity.fillTotal
                                    : activity.fillDone) + "/"
                                    + activity.fillTotal));
                    activity.matchNum.setText(String.format(activity.getResources()
                                    .getString(R.string.reading_aready_num),
                            (activity.matchDone > activity.matchTotal ? activity.matchTotal
                                    : activity.matchDone) + "/"
                                    + activity.matchTotal));
                    activity.carefulNum.setText(String.format(activity.getResources()
                                    .getString(R.string.reading_aready_num),
                            (activity.readIndepthDone > activity.readIndepthTotal
                                    ? activity.readIndepthTotal
                                    : activity.readIndepthDone) + "/"
                                    + activity.readIndepthTotal));
                }
            }
        } catch (Exception e) {
            // Updates made before the exception stay in place: stored prefs and any labels already
            // set are not rolled back.
            LogUtil.log(e);
        }
    }

    @Override
    public final void onFailure(HttpException error, String content) {
        super.onFailure(error, content);
        // Only a network failure shows this toast; a reply that arrives but fails to parse shows
        // nothing to the user.
        ActivityUtils.showToast(activity, R.string.load_net_data_failure);
    }
}
