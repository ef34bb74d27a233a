/*
 * Click listener that cancels the given CustomDialog, but only while that dialog is still showing.
 */
package com.velvora.main;

import android.view.View;

import com.velvora.login.widget.CustomDialog;

final class DialogCancelOnClickListener implements View.OnClickListener {
    final SpecialPracticeActivity activity;
    final CustomDialog dialog;

    DialogCancelOnClickListener(SpecialPracticeActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Because of the isShowing check, a click after the dialog has already closed does
        // nothing.
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
