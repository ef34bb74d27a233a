package com.velvora.word;

import android.app.Dialog;
import android.view.View;

final class FilterDialogConfirmListener implements View.OnClickListener {

    final WordFilterActivity activity;
    final Dialog dialog;

    FilterDialogConfirmListener(WordFilterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        // The result is saved only if the dialog was still showing; a repeated click does nothing.
        if ((this.dialog != null) && (this.dialog.isShowing())) {
            this.dialog.cancel();
            WordFilterActivity.saveAndClose(this.activity);
        }
    }
}
