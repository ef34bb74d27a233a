package com.duowan.mobile.netroid;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Netroid HTTP library, which no registry serves. It sends each request with
 * HttpURLConnection on a background thread and reports to the request's Listener on the main
 * thread.
 */
public class RequestQueue {

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Ready as soon as it is built; Netroid's queue also takes a Network and a disk cache and does
     * nothing until start() is called.
     */
    public RequestQueue(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }

    public <T> void add(final Request<T> request) {
        final Listener<T> listener = request.getListener();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPreExecute();
                    }
                });
                try {
                    final T result = perform(request);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                            listener.onFinish();
                        }
                    });
                } catch (final IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new NetroidError(e.getMessage(), e));
                            listener.onFinish();
                        }
                    });
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static <T> T perform(Request<T> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(request.getMethod());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                if (request.getBodyContentType() != null) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status of 400 or more becomes an IOException and so reaches onError; unlike in
            // Netroid, the NetroidError carries only the message and no network response.
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + request.getUrl());
            }
            InputStream in = connection.getInputStream();
            try {
                return request.parseResponse(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
