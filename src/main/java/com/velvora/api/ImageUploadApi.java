/*
 * Uploads a local image file to the user host under the form field "image". The result comes back
 * through the callback.
 */
package com.velvora.api;

import android.content.Context;

import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.core.server.ServerHosts;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于上传用户头像
 */
public final class ImageUploadApi {
	private Context context;
	
	public ImageUploadApi(Context context){
		this.context = context;
	}

	public final void uploadImage(String filePath, final ApiCallback callback) {
        Map<String, File> params = new HashMap<String, File>();
        // The path is only wrapped in a File and never checked, so a missing file is not caught at
        // this point.
        params.put("image", new File(filePath));
		HttpClient.getInstance(context, ServerHosts.userHost).upload("/user/image", params, callback);
	}
}
