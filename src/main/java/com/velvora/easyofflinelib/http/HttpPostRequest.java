/*
 * A POST in the shape of a StringRequest, whose body is the given text sent as UTF-8 bytes under a
 * matching JSON content type.
 */
package com.velvora.easyofflinelib.http;

import android.content.Context;

import com.duowan.mobile.netroid.Listener;
import com.velvora.baselib.core.http.StringRequest;

import java.nio.charset.Charset;

/**
 * Posts a JSON text to url; the reply text goes to the listener.
 */
public class HttpPostRequest extends StringRequest {

    public HttpPostRequest(Context context, String url, String body, Listener<String> listener) {
        // String.valueOf turns a null body into the text null instead of throwing.
        super("POST", url, String.valueOf(body).getBytes(Charset.forName("UTF-8")), "application/json; charset=UTF-8", listener);
    }
}
