/*
 * Offers two raw transport calls on the cet host that skip the ApiCallback wrapper. One posts a
 * body string from the caller to any path, the other downloads a path into a local file, and both
 * report through an xUtils RequestCallBack.
 */
package com.velvora.api;

import android.content.Context;

import com.velvora.baselib.core.http.HttpClient;
import com.velvora.core.server.ServerHosts;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public final class RequestApi {
    private Context context;

    public RequestApi(Context ctx) {
        this.context = ctx;
    }

    public final void request(String suffixUrl, String bodyString, RequestCallBack callback) {
        // The path and body go through unchanged, so the caller must build a valid body.
        HttpClient.getInstance(context, ServerHosts.cetHost).postBody(suffixUrl, bodyString, callback);
    }

    /**
     * Fetches suffixUrl, relative to the cet host, and saves it as the file target.
     */
    public final void download(String suffixUrl, String target, RequestCallBack<File> callback) {
        HttpClient.getInstance(context, ServerHosts.cetHost).download(suffixUrl, target, callback);
    }
}
