package com.velvora.baselib.core.http;

import android.content.Context;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.velvora.baselib.callback.JsonResponseListener;
import com.velvora.baselib.common.AppInitializer;
import com.velvora.baselib.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * Calls one API host over HTTPS. Every request carries the user's cookie and goes through the
 * app's request queue; replies arrive on the main thread.
 */
public final class HttpClient {

    /**
     * The application context, so a client never keeps an activity alive.
     */
    private final Context context;
    private final String host;

    private HttpClient(Context context, String host) {
        this.context = context;
        this.host = host;
    }

    public static HttpClient getInstance(Context context, String host) {
        // Nothing is cached; every call builds a fresh client.
        return new HttpClient(context.getApplicationContext(), host);
    }

    public void get(String path, Map<String, String> params, ApiCallback callback) {
        // Params with a null value are skipped. An empty result appends no '?'. For example, {q="a
        // b"} gives path?q=a+b, because URLEncoder turns a space into '+'.
        String query = encode(params);
        send(new StringRequest("GET", url(path) + (query.length() == 0 ? "" : "?" + query), null, null,
                new JsonResponseListener(callback, context, path, callback.needLogin)));
    }

    /**
     * Sends the params as a form; entries with a null value are left out.
     */
    public void post(String path, Map<String, String> params, ApiCallback callback) {
        // The form body is the same encoded text that get puts in the query, sent as UTF-8 bytes.
        send(new StringRequest("POST", url(path), utf8(encode(params)), "application/x-www-form-urlencoded",
                new JsonResponseListener(callback, context, path, callback.needLogin)));
    }

    /**
     * Sends each file as a multipart form field of the same name.
     */
    public void upload(String path, Map<String, File> files, ApiCallback callback) {
        // A random UUID serves as the boundary, so file content is unlikely to contain it.
        String boundary = UUID.randomUUID().toString();
        // The whole body, files included, is built in memory before the request is queued.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                body.write(utf8("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + entry.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
                // copy closes the file stream and also closes body. Closing a
                // ByteArrayOutputStream has no effect, so the later writes still work.
                StringRequest.copy(new FileInputStream(entry.getValue()), body);
                body.write(utf8("\r\n"));
            }
            // The closing boundary carries two trailing dashes, which ends the multipart body.
            body.write(utf8("--" + boundary + "--\r\n"));
        } catch (IOException e) {
            // A read error reaches the callback at once, on the calling thread, and nothing is
            // sent.
            callback.onFailure(new HttpException(e.getMessage()), e.getMessage());
            return;
        }
        send(new StringRequest("POST", url(path), body.toByteArray(), "multipart/form-data; boundary=" + boundary,
                new JsonResponseListener(callback, context, path, callback.needLogin)));
    }

    /**
     * Sends body as the raw request body; the reply text goes to callback.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void postBody(String path, String body, RequestCallBack callback) {
        // No JsonResponseListener is used, so status codes and login state are not checked; the
        // callback gets the raw text.
        send(new StringRequest("POST", url(path), utf8(body), "text/plain; charset=UTF-8", new CallBackListener<String>(callback)));
    }

    /**
     * Fetches path and saves it as target; the saved file goes to callback.
     */
    public void download(String path, final String target, RequestCallBack<File> callback) {
        // An anonymous request whose parser streams the reply straight into target.
        // FileOutputStream replaces any file already there.
        send(new Request<File>("GET", url(path), new CallBackListener<File>(callback)) {
            @Override
            protected File parseResponse(InputStream in) throws IOException {
                File file = new File(target);
                StringRequest.copy(in, new FileOutputStream(file));
                return file;
            }
        });
    }

    private void send(Request<?> request) {
        // The cookie is read from UserInfo at send time, so a login change applies to the next
        // request.
        request.addHeader("Cookie", UserInfo.getInstance(context).requestCookieKey());
        AppInitializer.addRequest(request);
    }

    private String url(String path) {
        // path is appended right after the host, so it needs its leading '/'.
        return "https://" + host + path;
    }

    private static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch does not occur in practice.
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    private static byte[] utf8(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hands a request's events to an xUtils-style callback.
     */
    private static final class CallBackListener<T> extends Listener<T> {
        private final RequestCallBack<T> callback;

        CallBackListener(RequestCallBack<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            callback.onStart();
        }

        @Override
        public void onSuccess(T response) {
            // The parsed value reaches the callback wrapped in a ResponseInfo built from that
            // value alone.
            callback.onSuccess(new ResponseInfo<T>(response));
        }

        @Override
        public void onError(NetroidError error) {
            // The Netroid error message is passed as both the exception text and msg.
            callback.onFailure(new HttpException(error.getMessage()), error.getMessage());
        }
    }
}
