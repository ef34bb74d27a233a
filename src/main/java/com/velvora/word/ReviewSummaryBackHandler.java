/*
 * Answers the leave dialog during a review round: confirming logs the event, calls markFinished,
 * closes the activity and stores the round state and passed count in preferences; cancelling only
 * runs the base behaviour.
 */
package com.velvora.word;

import com.velvora.baselib.util.DialogListener;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.easyofflinelib.service.EventLogService;

final class ReviewSummaryBackHandler extends DialogListener {

    final ReviewSummaryFragment fragment;

    ReviewSummaryBackHandler(ReviewSummaryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onConfirm() {
        super.onConfirm();
        EventLogService.logEvent(this.fragment.getActivity(), "word_reviewing_back");
        // Leaving pauses the round; closing the screen saves it once, in the fragment's onDestroy.
        if (fragment.getActivity() != null)
            ReviewSummaryFragment.markFinished(this.fragment);
        // Without a word group nothing is closed or saved.
        if (fragment.wordGroup != null) {
            this.fragment.getActivity().finish();
            // temp_status becomes 2 while finished is false and 1 when it is true; finish_num gets
            // passedCount either way.
            if (!this.fragment.finished) {
                PreferenceUtils.putString(this.fragment.context, "temp_status", "2");
                PreferenceUtils.putInt(this.fragment.context, "finish_num", this.fragment.passedCount);
            } else {
                PreferenceUtils.putString(this.fragment.context, "temp_status", "1");
                PreferenceUtils.putInt(this.fragment.context, "finish_num", this.fragment.passedCount);
            }
        }
    }


    @Override
    public final void onCancel() {
        super.onCancel();
    }
}
