/*
 * Runnable that starts the main activity, then finishes the welcome activity so it closes behind
 * it.
 */
package com.velvora.main;

/**
 * 跳转到主页
 */
final class WelcomeFinishRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeFinishRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startMainActivity();
        activity.finish();
    }
}
