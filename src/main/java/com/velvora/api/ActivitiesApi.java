/*
 * Builds one GET request for the activities list on the cet host. It sends an empty parameter map
 * and hands the server reply straight to the caller's callback.
 */
package com.velvora.api;

import android.content.Context;

import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.core.server.ServerHosts;

import java.util.HashMap;

public final class ActivitiesApi {
    private Context context;

    public ActivitiesApi(Context ctx) {
        this.context = ctx;
    }

    /**
     * 活动接口
     */
    public final void loadActivities(final ApiCallback callback) {
        final HashMap<String, String> params = new HashMap<String, String>();
        HttpClient.getInstance(context, ServerHosts.cetHost).get("/activities/activities", params, callback);
    }
}
