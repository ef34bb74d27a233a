/*
 * Turns a Netroid string response into ResponseCallback events. onSuccess parses the JSON, reads
 * status_code and may log the user out on is_login false. For 200 or 201 it saves the
 * community-ban flag, then passes on the raw text. Every callback call is skipped when callback is
 * null.
 */
package com.velvora.baselib.callback;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.velvora.baselib.common.ErrorInfo;
import com.velvora.baselib.core.base.BaseResponse;
import com.velvora.baselib.util.LogUtil;
import com.velvora.baselib.util.PreferenceUtils;
import com.velvora.baselib.model.UserInfo;

public final class JsonResponseListener extends Listener<String> {
    private ResponseCallback callback;
    private Context context;
    private String requestTag;
    private boolean needLogin;

    public JsonResponseListener(ResponseCallback callback, Context context, String requestTag, boolean needLogin) {
        this.callback = callback;
        this.context = context;
        this.requestTag = requestTag;
        this.needLogin = needLogin;
    }

    @Override
    public void onPreExecute() {
        if (callback != null) callback.onStart();
    }

    @Override
    public void onSuccess(String responseText) {
        // A null body, like a null parse result below, is only logged, and neither onSuccess nor
        // onFailure fires.
        if (responseText == null) {
            LogUtil.log("服务器返回空");
            return;
        }
        JSONObject jsonObj;
        try {
            jsonObj = JSONObject.parseObject(responseText);
        } catch (Exception e) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.message = "服务器出现故障";
            // Text that is not JSON turns into a failure with a fixed message and no code set.
            if (callback != null) callback.onFailure(errorInfo);
            return;
        }
        if (jsonObj == null) {
            LogUtil.log("服务器返回空");
            return;
        }

        String statusCodeStr = jsonObj.getString("status_code");
        // A missing or empty status_code counts as 200, and a value that will not parse leaves
        // 404. Parsing through a double accepts forms such as "200.0", which becomes 200.
        if (TextUtils.isEmpty(statusCodeStr)) statusCodeStr = "200";
        int statusCode = 404;
        try {
            statusCode = (int) Double.parseDouble(statusCodeStr);
        } catch (Exception e) {
        }

        // With needLogin set, is_login false logs the local user out and returns with no callback.
        // A missing is_login counts as logged in.
        if (needLogin) {
            // 服务器报告未登录时注销本地用户
            Boolean isLogin = jsonObj.getBoolean("is_login");
            if (isLogin == null) isLogin = true;
            if (!isLogin) {
                UserInfo.getInstance(context).logout();
                return;
            }
        }
        // Both 200 and 201 count as success. Any other code, e.g. 500, calls onFailure with the
        // code, msg and the data field as a string.
        if (statusCode != 200&&statusCode!=201) {
            ErrorInfo errorInfo = new ErrorInfo();
            String msg = jsonObj.getString("msg");
            errorInfo.code = statusCode;
            errorInfo.message = msg;
            errorInfo.data = jsonObj.getString("data");
            if (callback != null) callback.onFailure(errorInfo);
        } else {
            if (callback != null) {
                try {
                    // The text is parsed a second time into BaseResponse only to read
                    // is_community_banned. Any exception here is swallowed, so onSuccess still
                    // gets the raw text.
                    BaseResponse baseResponse = JSON.parseObject(responseText, BaseResponse.class);
                    if (baseResponse != null) {
                        if(!TextUtils.isEmpty(baseResponse.getIs_community_banned())){
                            // The flag is written only when it is non-empty, so an absent field
                            // keeps the value saved earlier.
                            PreferenceUtils.putString(context,"is_community_banned",baseResponse.getIs_community_banned());
                            String is_community_banned= PreferenceUtils.getString(context,"is_community_banned", "0");
                            System.out.println("stringapi是否禁言：" + is_community_banned);
                        }
                    }
                } catch (Exception e) {
                }
                callback.onSuccess(responseText);
            }
        }
    }

    @Override
    public void onError(NetroidError e) {
        if (callback != null) {
            ErrorInfo errorInfo = new ErrorInfo();
            // Transport errors produce a fresh ErrorInfo with no code or message filled in.
            callback.onFailure(errorInfo);
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) callback.onFinish();
    }

    @Override
    public void onCancel() {
        if (callback != null) callback.onCancel();
    }
}
