/*
 * Applies the server's practice progress to local state and to the home screen. The last-upload
 * time is moved forward only when the server's value is newer than the one this callback was built
 * with. Each reply entry is mapped by question type to one of six slots in PracticePrefs, which
 * stores its finished count and position for the current user. The listening and reading home
 * labels then show the summed counts. Parse and runtime errors are caught and logged.
 */
package com.velvora.main;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.LogUtil;
import com.velvora.cet6.R;
import com.velvora.model.PracticeBean;
import com.velvora.model.PracticeData;
import com.velvora.model.PracticeInfo;
import com.velvora.practice.PracticePrefs;
import com.lidroid.xutils.exception.HttpException;

/**
 * <p/>
 * 返回答题进度回调
 * 
 */
final class PracticeProgressCallback extends ApiCallback {

    final MainActivity activity;
    /**
     * Local last-upload time that went out with the request; it is compared against the server's
     * value.
     */
    final long lastUploadTime;

    PracticeProgressCallback(MainActivity a, Context c, long time) {
        super(c, false);
        activity = a;
        lastUploadTime = time;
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
            PracticeInfo info = JSON.parseObject(json, PracticeInfo.class);
            if (info == null) {
                return;
            }

            PracticeBean data = info.data;
            // Keeps the stored upload time from moving backwards: with a local 500 and a server
            // 400, nothing is written.
            if (data != null && data.last_upload_time > lastUploadTime) {
                activity.offlineDataManager.setLastUploadTime(UserInfo.getInstance(activity).userId, data.last_upload_time + "");
            }

            // A failed response or an empty list resets count and position to 0 for all six slots,
            // as does a reply missing its flag, data or list. Both home counters then show 0.
            if (!"1".equals(info.is_success) || data == null || data.cet == null || data.cet.size() == 0) {
                for (int i = 1; i <= 6; i++) {
                    PracticePrefs.getInstance().setNum(activity.currentUser.uid, i, 0);
                    PracticePrefs.getInstance().setGId(activity.currentUser.uid, i, 0);
                }
                activity.listenProgressText.setText(activity.getString(R.string.home_other_progress, "0"));
                activity.readProgressText.setText(activity.getString(R.string.home_other_progress, "0"));
                return;
            }

            int listenNum = 0;
            int readNum = 0;
            // Slots 1 to 3 add to listenNum and slots 4 to 6 add to readNum; types matching none
            // of them are skipped. Slots absent from the list keep their earlier stored values,
            // unlike the reset branch above. For example, a dialogue entry with finish_num 3 and a
            // choice entry with finish_num 5 show 3 and 5.
            for (int i = 0; i < data.cet.size(); i++) {
                PracticeData pData = data.cet.get(i);
                // News and lecture share slot 1. If both appear, slot 1 keeps the later entry's
                // values while listenNum adds both counts. A null question_type throws here, and
                // the catch logs it after earlier slots were already written but before the labels
                // change.
                if (pData.question_type.equals("cet_listening_news") || pData.question_type.equals("cet_listening_lecture")) {
                    PracticePrefs.getInstance().setNum(activity.currentUser.uid, 1, pData.finish_num);
                    PracticePrefs.getInstance().setGId(activity.currentUser.uid, 1, pData.position);
                    listenNum += pData.finish_num;
                } else if (pData.question_type.equals("cet_listening_dialogue")) {
                    PracticePrefs.getInstance().setNum(activity.currentUser.uid, 2, pData.finish_num);
                    PracticePrefs.getInstance().setGId(activity.currentUser.uid, 2, pData.position);
                    listenNum += pData.finish_num;
                } else if (pData.question_type.equals("cet_listening_chapter")) {
                    PracticePrefs.getInstance().setNum(activity.currentUser.uid, 3, pData.finish_num);
                    PracticePrefs.getInstance().setGId(activity.currentUser.uid, 3, pData.position);
                    listenNum += pData.finish_num;
                } else if (pData.question_type.equals("cet_reading_filling")) {
                    PracticePrefs.getInstance().setNum(activity.currentUser.uid, 4, pData.finish_num);
                    PracticePrefs.getInstance().setGId(activity.currentUser.uid, 4, pData.position);
                    readNum += pData.finish_num;
                } else if (pData.question_type.equals("cet_reading_matching")) {
                    PracticePrefs.getInstance().setNum(activity.currentUser.uid, 5, pData.finish_num);
                    PracticePrefs.getInstance().setGId(activity.currentUser.uid, 5, pData.position);
                    readNum += pData.finish_num;
                } else if (pData.question_type.equals("cet_reading_choice")) {
                    PracticePrefs.getInstance().setNum(activity.currentUser.uid, 6, pData.finish_num);
                    PracticePrefs.getInstance().setGId(activity.currentUser.uid, 6, pData.position);
                    readNum += pData.finish_num;
                }
            }
            
            // Each sum is passed as a string into the shared home_other_progress format, the same
            // format the reset branch fills with "0".
            activity.listenProgressText.setText(activity.getString(R.string.home_other_progress, String.valueOf(listenNum)));
            activity.readProgressText.setText(activity.getString(R.string.home_other_progress, String.valueOf(readNum)));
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
