package com.lidroid.xutils;

import android.content.Context;

/**
 * Part of the xUtils stand-in (see ViewUtils): the image loader. The app only sets the
 * placeholders it would show and loads no image through it, so there is nothing to keep them for.
 */
public class BitmapUtils {

    public BitmapUtils(Context context) {
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        return this;
    }
}
