/*
 * Keeps FeedbackActivity's remaining-character label current after each edit of the feedback text.
 */
package com.velvora.person;

import android.text.Editable;
import android.text.TextWatcher;

import com.velvora.cet6.R;

final class FeedbackTextWatcher implements TextWatcher {

    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int showTextCount = 200;
        String inputStr = s.toString();

        // The remaining count is 200 minus the current length, formatted into input_leave. For
        // example, 150 characters show 50. Nothing here clamps it, so 230 characters show -30.
        activity.leaveCountView.setText(String.format(activity.getResources().getString(R.string.input_leave), (showTextCount - inputStr.length())));
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                             int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                             int after) {
    }

}
