/*
 * Sends user feedback text and contact details as a POST to the cet host. The outcome goes back
 * through the caller's callback.
 */
package com.velvora.api;

import android.content.Context;

import com.velvora.baselib.core.http.ApiCallback;
import com.velvora.baselib.core.http.HttpClient;
import com.velvora.core.server.ServerHosts;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackApi {
    private Context context;

    public FeedbackApi(Context ctx) {
        this.context = ctx;
    }

    public final void submitFeedback(String feedbackText, String feedbackContact, final ApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Neither value is checked here, so empty or null text and contact reach HttpClient as
        // they are.
        params.put("content", feedbackText);
        params.put("contact", feedbackContact);
        HttpClient.getInstance(context, ServerHosts.cetHost).post("/user/feedback", params, callback);
    }
}
