/*
 * Back-confirmation listener for the paraphrase fragment. Confirming logs the event, finishes the
 * host activity and stores the review state in preferences: temp_status is 1 on a first pass and 2
 * otherwise, and finish_num is set to the fragment's progress in both cases. Cancelling only runs
 * the base behaviour.
 */
package com.velvora.word;

import com.velvora.baselib.util.DialogListener;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.easyofflinelib.service.EventLogService;

final class WordParaphraseCallback extends DialogListener {
    final WordParaphraseFragment fragment;

    WordParaphraseCallback(final WordParaphraseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        super.onConfirm();
        EventLogService.logEvent(fragment.getActivity(), "word_reviewing_back");

        // Closing the screen saves the review once, in ReviewSummaryFragment.onDestroy; nothing
        // happens once the fragment is detached.
        if (fragment.getActivity() != null) {
            // finish only schedules the close, so the preference writes below still run after it.
            fragment.getActivity().finish();

            if (fragment.firstTime) {
                PreferenceUtils.putString(fragment.context, "temp_status", "1");
                PreferenceUtils.putInt(fragment.context, "finish_num", fragment.progress);
            } else {
                PreferenceUtils.putString(fragment.context, "temp_status", "2");
                PreferenceUtils.putInt(fragment.context, "finish_num", fragment.progress);
            }
        }
    }

    @Override
    public final void onCancel() {
        super.onCancel();
    }
}
