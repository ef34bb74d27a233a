/*
 * Handles the reply to a logout request made from PersonalFragment, showing a progress dialog
 * while the request runs and dismissing it on either outcome. When the reply parses, the session
 * is cleared through both the fragment's userManager and the UserInfo singleton. The hosting
 * activity then finishes with RESULT_OK and the login screen is opened. A network failure only
 * shows a toast and keeps the user signed in.
 */
package com.velvora.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.velvora.baselib.core.base.BaseResponse;
import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.cet6.R;
import com.velvora.login.LoginActivity;
import com.lidroid.xutils.exception.HttpException;

final class LogoutCallback extends ApiCallback {
	
	final PersonalFragment fragment;
	
	LogoutCallback(PersonalFragment fragment, Context context) {
		super(context, false);
		this.fragment = fragment;
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		ActivityUtils.showProgressDialog(fragment.getActivity());
	}
	
	@Override
	public final void onSuccess(String json) {
		super.onSuccess(json);
		ActivityUtils.dismissProgressDialog();
		LogUtil.log(json);
		try {
			BaseResponse model = JSON.parseObject(json, BaseResponse.class);
			// Any non-null parse result leads to logout. A parse exception is caught and logged,
			// so the user stays signed in with the dialog already dismissed.
			if (model != null) {
				fragment.userManager.logout();
				UserInfo.getInstance(fragment.getActivity()).logout();
				fragment.getActivity().setResult(Activity.RESULT_OK);
				fragment.getActivity().finish();
				fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
			}
		} catch (Exception e) {
			LogUtil.log(e);
		}
	}
	
	@Override
	public final void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
		ActivityUtils.dismissProgressDialog();
		ActivityUtils.showToast(fragment.getActivity(), R.string.load_net_data_failure);
	}
}
