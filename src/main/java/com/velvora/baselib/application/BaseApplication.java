/*
 * Stores itself in a static field when the platform creates it, so getInstance returns null until
 * onCreate has run.
 */
package com.velvora.baselib.application;

import android.app.Application;

/**
 * Keeps the running Application for code that has no Context of its own at hand.
 */
public class BaseApplication extends Application {

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
