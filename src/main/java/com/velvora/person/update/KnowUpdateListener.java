/*
 * Handles the button UpdateManager wires to btn_know, using the same steps as the confirm button.
 * It cancels the dialog, then checks the network, a non-null detail and mounted external storage
 * in that order. If all pass, it starts UpdateCompleteService with the detail under the "update"
 * extra; otherwise it shows a toast.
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

final class KnowUpdateListener implements View.OnClickListener {

	final UpdateManager manager;
	
	final Dialog dialog;
	final UpdateDetail detail;
	
	KnowUpdateListener(UpdateManager manager, Dialog dialog, UpdateDetail detail) {
		this.manager = manager;
		this.dialog = dialog;
		this.detail = detail;
	}
	
	@Override
	public final void onClick(View view) {
		if (null != dialog && dialog.isShowing())
			dialog.cancel();
		
		if (!NetworkUtil.isNetworkAvailable(manager.context)) {
			ActivityUtils.showToast(manager.context, R.string.no_network);
		} else if (detail != null) {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				ActivityUtils.showToast(manager.context, R.string.cannot_user_sdcard);
			} else {
				ActivityUtils.showToast(manager.context, R.string.update_downing);
				// Each start overwrites updateIntent, so stopUpdateService only ever stops the
				// most recently started intent.
				manager.updateIntent = new Intent(manager.context, UpdateCompleteService.class);
				manager.updateIntent.putExtra("update", detail);
				manager.context.startService(manager.updateIntent);
			}
		}
	}
}
