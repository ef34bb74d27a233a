/*
 * Reads the width once, at class load, from system resources; nothing here updates it later, after
 * a rotation for example.
 */
package com.velvora.baselib.util;

import android.content.res.Resources;

public final class ScreenUtil {

    /**
     * The screen width in pixels.
     */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    private ScreenUtil() {
    }
}
