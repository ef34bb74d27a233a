/*
 * Closes the update dialog when the button wired to btn_no is pressed; a null or already hidden
 * dialog is left alone.
 */
package com.velvora.person.update;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	
	final UpdateManager manager;
	final Dialog dialog;
	
	DismissDialogListener(UpdateManager manager, Dialog dialog) {
		this.manager = manager;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		if (null != dialog && dialog.isShowing()) {
			dialog.cancel();
		}
	}
}
