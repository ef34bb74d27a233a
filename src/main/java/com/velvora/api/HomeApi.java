/*
 * Groups three requests to the cet host that take no parameters: a daily POST, a GET for the home
 * content and a praise POST. Each call builds an empty map and reports back through the callback
 * it is given.
 */
package com.velvora.api;

import android.content.Context;

import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.core.server.ServerHosts;

import java.util.HashMap;

public final class HomeApi {
    private Context context;

    public HomeApi(Context ctx) {
        this.context = ctx;
    }

    /**
     * 首页
     */
    public final void loadDaily(ApiCallback callback) {
        final HashMap<String, String> params = new HashMap<String, String>();
        // Unlike loadHome, this endpoint is reached with POST even though no parameters are sent.
        HttpClient.getInstance(context, ServerHosts.cetHost).post("/home/Daily", params, callback);
    }

    /**
     * 首页
     */
    public final void loadHome(final ApiCallback callback) {
        final HashMap<String, String> params = new HashMap<String, String>();
        HttpClient.getInstance(context, ServerHosts.cetHost).get("/home/home", params, callback);
    }

    /**
     * 点赞
     */
    public final void praise(final ApiCallback callback) {
        final HashMap<String, String> params = new HashMap<String, String>();
        HttpClient.getInstance(context, ServerHosts.cetHost).post("/home/praise", params, callback);
    }

}
