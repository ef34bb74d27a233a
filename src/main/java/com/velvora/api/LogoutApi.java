/*
 * Posts a logout request with no parameters to the user host and passes the reply to the callback.
 * No local user state is cleared here.
 */
package com.velvora.api;

import android.content.Context;

import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.core.server.ServerHosts;

import java.util.HashMap;

public final class LogoutApi {
    private Context context;

    public LogoutApi(Context ctx) {
        this.context = ctx;
    }

    /**
     * 注销
     */
    public final void logout(final ApiCallback callback) {
        final HashMap<String, String> params = new HashMap<String, String>();
        HttpClient.getInstance(context, ServerHosts.userHost).post("/user/logout", params, callback);
    }
}
