/*
 * Answers the leave dialog on the word study detail screen: confirming, while the fragment is
 * attached to an activity, logs the event, sets isOver and calls finishStudy; cancelling only runs
 * the base behaviour.
 */
package com.velvora.word;

import com.velvora.baselib.util.DialogListener;
import com.velvora.easyofflinelib.service.EventLogService;

final class StudyDetailBackHandler extends DialogListener {

    final WordFirstStudyDetailFragment fragment;

    StudyDetailBackHandler(WordFirstStudyDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onConfirm() {
        super.onConfirm();
        if (fragment.getActivity() != null) {
            EventLogService.logEvent(this.fragment.getActivity(), "word_learning_back");
            this.fragment.isOver = true;
            this.fragment.finishStudy();
        }
    }


    @Override
    public final void onCancel() {
        super.onCancel();
    }
}
