/*
 * Handles the confirm button of the update dialog. The dialog is closed first. The download
 * service starts only when the network is up, the detail is non-null and external storage is
 * mounted; otherwise a toast explains the problem. The started intent is kept on the UpdateManager
 * so stopUpdateService can stop that same service later.
 */
package com.velvora.person.update;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.NetworkUtil;
import com.velvora.cet6.R;
import com.velvora.model.UpdateDetail;
import com.velvora.service.UpdateCompleteService;

final class ConfirmUpdateListener implements View.OnClickListener {

	final UpdateManager manager;
	
	final Dialog dialog;
	final UpdateDetail detail;
	
	ConfirmUpdateListener(UpdateManager manager, Dialog dialog, UpdateDetail detail) {
		this.manager = manager;
		this.dialog = dialog;
		this.detail = detail;
	}
	
	@Override
	public final void onClick(View view) {
		// Closing before the checks means the dialog is gone even when a toast reports why nothing
		// was downloaded.
		if (null != dialog && dialog.isShowing())
			dialog.cancel();
		if (!NetworkUtil.isNetworkAvailable(manager.context)) {
			ActivityUtils.showToast(manager.context, R.string.no_network);
		} else if (detail != null) {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				ActivityUtils.showToast(manager.context, R.string.cannot_user_sdcard);
			} else {
				ActivityUtils.showToast(manager.context, R.string.update_downing);
				manager.updateIntent = new Intent(manager.context, UpdateCompleteService.class);
				manager.updateIntent.putExtra("update", detail);
				manager.context.startService(manager.updateIntent);
			}
		}
	}
}
