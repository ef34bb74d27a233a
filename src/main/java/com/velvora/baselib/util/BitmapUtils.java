/*
 * Thin wrappers over BitmapFactory and Bitmap.compress for loading an image file and writing one
 * back. Write errors are logged, not thrown, so callers cannot tell whether the save worked.
 */
package com.velvora.baselib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes bitmap to path as a JPEG.
     */
    public static void saveBitmap(String path, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                // Quality 90 on the 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closed even when compress throws.
                out.close();
            }
        } catch (IOException e) {
            LogUtil.log(e);
        }
    }
}
