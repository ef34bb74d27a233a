/*
 * Static UI helpers: short toasts, one shared progress dialog kept in a static field, and a click
 * guard whose timestamp is shared by every screen. All of it touches views or shared state without
 * locking, so callers stay on the main thread.
 */
package com.velvora.baselib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.velvora.baselib.R;

/**
 * Toasts, the one progress dialog that screens show while they wait, and the double-click guard.
 */
public final class ActivityUtils {

    private static final long FAST_CLICK_MILLIS = 500;
    /**
     * Keeps a reference to the context it was built with until dismissProgressDialog clears it.
     */
    private static ProgressDialog progressDialog;
    /**
     * Starts half a second in the past so the first click is never fast. With elapsedRealtime 100,
     * the gap is 100 - (-500) = 600, which is not under 500.
     */
    private static long lastClickTime = -FAST_CLICK_MILLIS;

    private ActivityUtils() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces a dialog that is still open, so only one shows at a time.
     */
    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.refresh_dialog_content));
        // Only outside touches are blocked; the back key can still cancel the dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next show starts fresh.
        progressDialog = null;
    }

    /**
     * Closes the screen that context is.
     */
    public static void closeActivity(Context context) {
        ((Activity) context).finish();
    }

    /**
     * True for a click that comes less than half a second after the previous one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Clicks at 1000 and 1300 ms are 300 apart, which is under 500, so the second is fast.
        // Every click, fast or not, moves the reference time.
        boolean fast = now >= lastClickTime && now - lastClickTime < FAST_CLICK_MILLIS;
        lastClickTime = now;
        return fast;
    }
}
