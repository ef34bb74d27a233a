/*
 * A plain public list that BaseFragmentActivity adds to in onCreate and removes from in onDestroy.
 * It is not synchronized; its users run on the main thread.
 */
package com.velvora.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open, in the order they were created, so that leaving the app can
 * finish them all.
 */
public final class AppManager {

    public static final List<Activity> activities = new ArrayList<Activity>();

    private AppManager() {
    }
}
