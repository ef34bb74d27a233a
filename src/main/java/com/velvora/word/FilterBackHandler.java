/*
 * Answers the leave dialog on the word filter screen: confirming logs the event, stops the image
 * loader, drops pending 2222 tick messages and finishes the activity, while cancelling resumes the
 * timer.
 */
package com.velvora.word;

import com.velvora.baselib.util.DialogListener;
import com.velvora.easyofflinelib.service.EventLogService;
import com.velvora.utils.ImageLoaderHelper;

final class FilterBackHandler extends DialogListener {

    final WordFilterActivity activity;

    FilterBackHandler(WordFilterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onConfirm() {
        super.onConfirm();
        if (this.activity.handler != null) {
            EventLogService.logEvent(this.activity.context, "word_filter_back");
            ImageLoaderHelper.getInstance(this.activity.context).stop();
            // Dropping queued ticks keeps the countdown from posting after the screen finishes.
            this.activity.handler.removeMessages(2222);
            this.activity.finish();
        }
    }


    @Override
    public final void onCancel() {
        super.onCancel();
        WordFilterActivity.resumeTimer(this.activity);
    }
}
