/*
 * Posts the time of the last CET progress upload to the data host. The long timestamp is sent as a
 * string parameter, and the reply arrives through the given callback.
 */
package com.velvora.api;

import android.content.Context;

import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.core.server.ServerHosts;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于上传四六级学习进度
 */
public final class CetProgressApi {
	private Context context;
	
	public CetProgressApi(Context context){
		this.context = context;
	}

	public final void uploadCetProgress(long lastUploadTime, final ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		// The server gets the value as text, so 0 is sent as "0" and is never left out.
		params.put("last_upload_time", String.valueOf(lastUploadTime));
		HttpClient.getInstance(context, ServerHosts.dataHost).post("/cetprocess", params, callback);
	}
}
