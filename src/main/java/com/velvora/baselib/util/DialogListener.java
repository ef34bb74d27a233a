/*
 * Maps a dialog's button code onto two hooks that subclasses override. Only BUTTON_YES confirms,
 * so BUTTON_NO or any other code, such as 0, calls onCancel.
 */
package com.velvora.baselib.util;

/**
 * Receives the button a dialog was closed with: yes confirms, every other button cancels.
 */
public class DialogListener {

    public static final int BUTTON_YES = 1;
    public static final int BUTTON_NO = 2;

    public void onDialogClick(int which) {
        if (which == BUTTON_YES) {
            onConfirm();
        } else {
            onCancel();
        }
    }

    public void onConfirm() {
    }

    public void onCancel() {
    }
}
