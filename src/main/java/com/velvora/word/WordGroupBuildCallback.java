/*
 * Dialog listener for the word-group build screen. Confirming marks the activity as exiting, logs
 * the save event and commits the group. Cancelling logs the cancel event and finishes the activity
 * without committing anything.
 */
package com.velvora.word;

import com.velvora.baselib.util.DialogListener;
import com.velvora.easyofflinelib.service.EventLogService;

final class WordGroupBuildCallback extends DialogListener {
    final WordGroupBuildActivity activity;

    WordGroupBuildCallback(final WordGroupBuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();
        // Raised before commitGroupAndStart, so the flag is already set while the commit runs.
        activity.exitRequested = true;
        EventLogService.logEvent(activity.context, "word_filterFinished_save");
        activity.commitGroupAndStart();
    }

    @Override
    public final void onCancel() {
        super.onCancel();

        // 取消
        EventLogService.logEvent(activity.context, "word_filterFinished_cancel");
        activity.finish();
    }
}
