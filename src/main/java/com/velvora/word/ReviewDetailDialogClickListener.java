/*
 * Button handler for a CustomDialog on the review detail screen: cancels the dialog if it is
 * non-null and showing, otherwise does nothing.
 */
package com.velvora.word;

import android.view.View;

import com.velvora.login.widget.CustomDialog;

final class ReviewDetailDialogClickListener implements View.OnClickListener {

    final ReviewDetailActivity activity;
    final CustomDialog dialog;

    ReviewDetailDialogClickListener(ReviewDetailActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        if ((this.dialog != null) && (this.dialog.isShowing()))
            this.dialog.cancel();
    }
}
