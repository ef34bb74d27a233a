package com.duowan.mobile.netroid;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Part of the Netroid stand-in (see RequestQueue): one HTTP request and how its reply is read.
 */
public abstract class Request<T> {

    private final String method;
    private final String url;
    private final Listener<T> listener;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    /**
     * The method is a name such as "GET" and is passed straight to HttpURLConnection; Netroid's
     * Request takes an int from Request.Method instead.
     */
    protected Request(String method, String url, Listener<T> listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public final String getMethod() {
        return method;
    }

    public final String getUrl() {
        return url;
    }

    public final Listener<T> getListener() {
        return listener;
    }

    public final Map<String, String> getHeaders() {
        return headers;
    }

    public final void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * The stand-in keeps no response cache, so every request goes to the network, which is what
     * a forced update asks for.
     */
    public void setForceUpdate(boolean forceUpdate) {
    }

    /**
     * No response cache is kept (see setForceUpdate), so there is nothing to expire.
     */
    public void setCacheExpireTime(TimeUnit unit, int amount) {
    }

    /**
     * The bytes to send, or null for a request without a body.
     */
    public byte[] getBody() throws IOException {
        return null;
    }

    public String getBodyContentType() {
        return null;
    }

    /**
     * Reads a successful reply.
     */
    protected abstract T parseResponse(InputStream in) throws IOException;
}
