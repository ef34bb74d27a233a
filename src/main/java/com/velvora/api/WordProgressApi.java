/*
 * Posts word-learning progress for one word type to the data host. The type id and the last upload
 * time are sent as string parameters, and the reply comes back through the callback.
 */
package com.velvora.api;

import android.content.Context;

import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.core.server.ServerHosts;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于上传单词学习进度
 */
public final class WordProgressApi {
	private Context context;
	
	public WordProgressApi(Context context){
		this.context = context;
	}

	public final void uploadWordProgress(int wordTypeId, long lastUploadTime, final ApiCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		// For example, id 3 and time 0 go out as wtid "3" and last_upload_time "0".
		params.put("wtid", String.valueOf(wordTypeId));
		params.put("last_upload_time", String.valueOf(lastUploadTime));
		HttpClient.getInstance(context, ServerHosts.dataHost).post("/Wordprocess", params, callback);
	}
}
