package com.velvora.utils;

import android.content.Context;

/**
 * Where the app keeps its own data files.
 */
public final class AppUtils {

    /**
     * The folder of the word database; set by initPaths.
     */
    public static String dataDir;

    private AppUtils() {
    }

    public static void initPaths(Context context) {
        dataDir = context.getApplicationContext().getFilesDir().getPath();
    }
}
