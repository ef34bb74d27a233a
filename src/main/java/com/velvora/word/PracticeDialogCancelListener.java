/*
 * Dismiss button handler for a practice-screen CustomDialog: cancels the dialog only while it is
 * showing, so a null dialog or a repeated click does nothing.
 */
package com.velvora.word;

import android.view.View;

import com.velvora.login.widget.CustomDialog;

final class PracticeDialogCancelListener implements View.OnClickListener {

    final WordPracticeActivity activity;
    final CustomDialog dialog;

    PracticeDialogCancelListener(WordPracticeActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            this.dialog.cancel();
        }
    }
}
