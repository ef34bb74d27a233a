/*
 * Creates the shared request queue once and lets callers add requests to it. init must run before
 * addRequest, or the queue is still null.
 */
package com.velvora.baselib.common;

import android.content.Context;

import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.RequestQueue;

/**
 * Owns the request queue that every server call of the app goes through.
 */
public final class AppInitializer {

    private static RequestQueue requestQueue;

    private AppInitializer() {
    }

    public static synchronized void init(Context context) {
        if (requestQueue == null) {
            // Later init calls keep the first queue.
            requestQueue = new RequestQueue(4);
        }
    }

    public static void addRequest(Request<?> request) {
        requestQueue.add(request);
    }
}
