/*
 * Answers the leave dialog during first-time word study: confirming logs a back event and pauses
 * the fragment's study, skipped when the fragment has no context; cancelling only runs the base
 * behaviour.
 */
package com.velvora.word;

import com.velvora.baselib.util.DialogListener;
import com.velvora.easyofflinelib.service.EventLogService;

final class FirstStudyBackHandler extends DialogListener {

    final WordFirstStudyFragment fragment;

    FirstStudyBackHandler(WordFirstStudyFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onConfirm() {
        super.onConfirm();
        if (this.fragment.context != null) {
            EventLogService.logEvent(this.fragment.context, "word_learning_back");
            this.fragment.pauseStudy();
        }
    }


    @Override
    public final void onCancel() {
        super.onCancel();
    }
}
