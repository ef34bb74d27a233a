/*
 * Wraps the account endpoints (sending and checking SMS or email codes, registration and password
 * reset) as form posts. Each method builds a fresh map of string parameters and posts it through
 * the HttpClient instance returned for the stored context and ServerConfig.apiHost. Results arrive
 * only through the caller's ApiCallback. The only state shared between calls is the context.
 */
package com.velvora.login.api;

import android.content.Context;

import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.login.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

public final class AccountApi
{
    /**
     * Kept for the object's lifetime and passed to HttpClient.getInstance on every request.
     */
    private Context context;

    public AccountApi(Context context)
    {
        this.context = context;
    }

    public final void sendSmsCode(String mobile, String type, ApiCallback callback)
    {
        // The type argument is forwarded unchanged, so the server decides which operation the code
        // is for.
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("type", type);

        HttpClient httpClient = HttpClient.getInstance(context, ServerConfig.apiHost);
        httpClient.post("/user/sendsmscode",params, callback);
    }
    
    //发送验证码
    public final void sendVerifyCode(int type, String emailOrmobile, String operateType, ApiCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        // Sent as "1" on both the mobile and the email branch.
        params.put("from", "1");
        String url = "";
        
        // Only 0 selects mobile; any other value, such as 1 or -1, takes the email branch, where
        // operateType is not sent at all.
        if(type == 0){ //mobile
            params.put("mobile", emailOrmobile);
            params.put("type", operateType);
            url = "/user/sendsmscode";
        }else{ //email
            params.put("email", emailOrmobile);
            url = "/user/sendemailcode";
        }
        
        // apiHost is read at call time, so requests go to whichever host ServerConfig's static
        // block chose.
        HttpClient httpClient = HttpClient.getInstance(context, ServerConfig.apiHost);
        httpClient.post(url,params, callback);
    }

    public final void checkSmsCode(String mobile, String verifyCode, ApiCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("verify_code", verifyCode);


        HttpClient httpClient = HttpClient.getInstance(context, ServerConfig.apiHost);
        httpClient.post("/user/checksmscode",params, callback);
    }
    
    //检测验证码是否有效
    public final void checkVerifyCode(int type, String emailOrmobile, String verifyCode, ApiCallback callback)
    {
        // Uses the same rule as sendVerifyCode: type 0 posts to the SMS check, and anything else
        // posts to the email check; verify_code is sent in both cases.
        Map<String, String> params = new HashMap<String, String>();
        String url = "";
        if(type == 0){ //mobile
            params.put("mobile", emailOrmobile);
            params.put("verify_code", verifyCode);
            url = "/user/checksmscode";
        }else{ //email
            params.put("email", emailOrmobile);
            params.put("verify_code", verifyCode);
            url = "/user/checkemailcode";
        }
        
        HttpClient httpClient = HttpClient.getInstance(context, ServerConfig.apiHost);
        httpClient.post(url,params, callback);
    }

    /**
     * Registration here is keyed by mobile only; no email parameter is sent.
     */
    public final void register(String mobile, String password, String verifyCode, String nickName, ApiCallback callback)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("verify_code", verifyCode);
        params.put("nick_name", nickName);

        HttpClient httpClient = HttpClient.getInstance(context, ServerConfig.apiHost);
        httpClient.post("/user/register",params, callback);
    }

    /**
     * 重置密码
     */
    public final void resetPassword(String newpassword, String verify_code, String mobile, String email, ApiCallback callback)
    {
        // All four keys are always put, so the map holds both mobile and email; a null argument is
        // stored as a null value, which HashMap allows.
        Map<String, String> params = new HashMap<String, String>();
        params.put("new_password", newpassword);
        params.put("verify_code", verify_code);
        params.put("mobile", mobile);
        params.put("email", email);

        HttpClient httpClient = HttpClient.getInstance(context, ServerConfig.apiHost);
        httpClient.post("/user/resetpassword", params, callback);
    }
}
