/*
 * Receives the update-check reply requested by UpdateManager.checkUpdate and shows a progress
 * dialog while the request runs. A parsed UpdateDetail is cached as JSON under the "updateData"
 * preference whether or not an update exists. The update dialog opens only when has_update is "1".
 */
package com.velvora.person.update;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.core.prefs.ProjectPreferences;
import com.velvora.model.UpdateDetail;
import com.velvora.model.UpdateInfo;
import com.lidroid.xutils.exception.HttpException;

final class UpdateCheckCallback extends ApiCallback {

	final UpdateManager manager;
	
	UpdateCheckCallback(UpdateManager manager, Context context) {
		super(context, false);
		this.manager = manager;
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		ActivityUtils.showProgressDialog(manager.context);
	}
	
	@Override
	public final void onSuccess(String json) {
		super.onSuccess(json);
		ActivityUtils.dismissProgressDialog();
		LogUtil.log(json);
		try {
			UpdateInfo info = JSON.parseObject(json,UpdateInfo.class);
			if (info != null) {
				// A null info.data, or a null has_update further down, throws here; the catch logs
				// it and no dialog is shown.
				UpdateDetail detail = info.data.update;
				if(detail != null){
					ProjectPreferences.getInstance().saveString("updateData", JSON.toJSONString(detail));
					if(detail.has_update.equals("1"))
						manager.showUpdateDialog(detail);
				}
			}
		} catch (Exception e) {
			LogUtil.log(e);
		}
	}
	
	@Override
	public final void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		ActivityUtils.dismissProgressDialog();
		LogUtil.e(msg);
	}
}
