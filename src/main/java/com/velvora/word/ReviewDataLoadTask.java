/*
 * Fetches today's review groups from OfflineStudyManager for the current user and hands the
 * resulting text to the activity's handler as a message with what set to 1.
 */
package com.velvora.word;

import android.os.Message;

import com.velvora.application.MyApplication;
import com.velvora.baselib.util.DateUtils;
import com.velvora.easyofflinelib.service.OfflineStudyManager;
import com.velvora.utils.AppUtils;

final class ReviewDataLoadTask implements Runnable {

    final ReviewDetailActivity activity;

    ReviewDataLoadTask(ReviewDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        int wordType;
        // Exam type 2 maps to word type 4; every other exam type uses 3.
        if (MyApplication.examType == 2)
            wordType = 4;
        else
            wordType = 3;
        String toWordsData = OfflineStudyManager.getInstance(this.activity.context, wordType, AppUtils.getUserId(this.activity.context))
                .getReviewGroups(Integer.valueOf(DateUtils.getToday()));
        Message message = this.activity.handler.obtainMessage();
        message.obj = toWordsData;
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
