/*
 * Builds a Dialog with the theme passed to super, then sets the layout, so both are fixed at
 * construction.
 */
package com.velvora.login.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that shows the given layout in the given theme.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutRes, int themeRes) {
        super(context, themeRes);
        setContentView(layoutRes);
    }
}
