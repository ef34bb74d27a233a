/*
 * Hides the fragment's emptyView whenever the avatar popup closes, including outside touches and
 * back presses that never reach the fragment's onClick.
 */
package com.velvora.person;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final PersonalFragment fragment;

    PopupDismissListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.emptyView.setVisibility(View.GONE);
    }

}
