/*
 * Holds the app-wide file location and the current user's key. initPaths fills the static dataDir
 * from the app's private files folder. copyWordDb calls it first, then streams the bundled raw
 * word database into dataDir/easy_word.db, overwriting any file already there. getUserId reads the
 * id from UserInfo on every call and does not cache it.
 */
package com.velvora.utils;

import android.content.Context;

import com.velvora.baselib.model.UserInfo;
import com.velvora.baselib.util.LogUtil;
import com.velvora.cet6.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the app keeps its own data files, and whose study data the screens work on.
 */
public final class AppUtils {

    private static final AppUtils INSTANCE = new AppUtils();

    /**
     * The folder of the word database; set by initPaths.
     */
    public static String dataDir;

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        return INSTANCE;
    }

    public static void initPaths(Context context) {
        dataDir = context.getApplicationContext().getFilesDir().getPath();
    }

    /**
     * The key of the logged-in user's study data: the uid, "0" when nobody is logged in.
     */
    public static String getUserId(Context context) {
        return String.valueOf(UserInfo.getInstance(context).userId);
    }

    /**
     * Makes dataDir/easy_word.db from the bundled word database. A failed copy leaves no file.
     */
    public void copyWordDb(Context context) {
        initPaths(context);
        File target = new File(dataDir, "easy_word.db");
        try {
            InputStream in = context.getResources().openRawResource(R.raw.easy_cet6_word);
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream; the loop also stops on a zero-byte
                // read, and each chunk writes only the n bytes actually read.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            LogUtil.log(e);
            target.delete();
        }
    }
}
