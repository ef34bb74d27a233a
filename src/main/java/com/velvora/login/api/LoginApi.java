/*
 * Posts account-and-password login to the login endpoint, choosing the parameter key for the user
 * name from a numeric type.
 */
package com.velvora.login.api;

import android.content.Context;

import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.login.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

public final class LoginApi
{
    private Context context;

    public LoginApi(Context context)
    {
        this.context = context;
    }

    public final void loginWithAccount(int type, String username, String password, ApiCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();

        // Type 1 sends the name as mobile and type 2 as email; any other type, such as 0, posts
        // only the password.
        if (type == 1)
        {
            params.put("mobile", username);
        }
        else if (type == 2)
        {
            params.put("email", username);
        }
        params.put("password", password);

        HttpClient httpClient = HttpClient.getInstance(context, ServerConfig.apiHost);
        httpClient.post("/user/login",params, callback);
    }

}
