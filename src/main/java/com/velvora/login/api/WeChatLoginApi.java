/*
 * Posts a WeChat access token and open id to the server's WeChat login endpoint.
 */
package com.velvora.login.api;

import android.content.Context;

import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.login.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

public final class WeChatLoginApi
{
    private Context context;

    public WeChatLoginApi(Context context)
    {
        this.context = context;
    }

    public final void loginWithWeChat(String accessToken, String openId, ApiCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        // The keys are lowercase "openid" and "access_token", whatever the argument order.
        params.put("openid", openId);
        params.put("access_token", accessToken);

        HttpClient httpClient = HttpClient.getInstance(context, ServerConfig.apiHost);
        httpClient.post("/user/wxlogin",params, callback);
    }

}
