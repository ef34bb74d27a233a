/*
 * Coordinates the update flow. checkUpdate sends a request whose callback calls showUpdateDialog,
 * and the dialog's buttons get listeners that may start the download service and store its intent
 * in updateIntent. stopUpdateService stops that intent if one was set. context and updateIntent
 * are package-private so the listener classes can read and write them.
 */
package com.velvora.person.update;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvora.api.ActivitiesApi;
import com.velvora.cet6.R;
import com.velvora.model.UpdateDetail;

import android.app.Dialog;

public final class UpdateManager {
	
	private ActivitiesApi requester;
	Context context;
	Intent updateIntent;
	
	public UpdateManager(Context context) {
		this.context = context;
		requester = new ActivitiesApi(context);
	}
	
	public final void checkUpdate() {
		requester.loadActivities(new UpdateCheckCallback(this, context));
	}
	
	public final void showUpdateDialog(UpdateDetail update) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.layout_update_msg_dialog, null);
		final Dialog dialog = new Dialog(context, R.style.customDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		dialog.show();
		TextView contentTextView = (TextView) view.findViewById(R.id.tv_content);
		contentTextView.setText(Html.fromHtml(update.content));
		// Any is_force other than "1", including null, shows ll_layout1 and lets the back key
		// cancel the dialog. "1" shows ll_layout2 and blocks back. Touches outside never cancel.
		if (!"1".equals(update.is_force)) {
			view.findViewById(R.id.ll_layout2).setVisibility(View.GONE);
			view.findViewById(R.id.ll_layout1).setVisibility(View.VISIBLE);
			dialog.setCancelable(true);
		} else {
			view.findViewById(R.id.ll_layout2).setVisibility(View.VISIBLE);
			view.findViewById(R.id.ll_layout1).setVisibility(View.GONE);
			dialog.setCancelable(false);
		}
		Button yesButton = (Button) view.findViewById(R.id.btn_yes);
		Button noButton = (Button) view.findViewById(R.id.btn_no);
		Button knowButton = (Button) view.findViewById(R.id.btn_know);
		
		// All three buttons get listeners whichever layout is visible.
		noButton.setOnClickListener(new DismissDialogListener(this, dialog));
		yesButton.setOnClickListener(new ConfirmUpdateListener(this, dialog, update));
		knowButton.setOnClickListener(new KnowUpdateListener(this, dialog, update));
	}
	
	public final void stopUpdateService(){
		if(updateIntent != null){
			context.stopService(updateIntent);
		}
	}
}
