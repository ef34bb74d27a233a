/*
 * Builds the looping speaker animation used while a word is read aloud, entirely in code from
 * three oval shapes.
 */
package com.velvora.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;

import com.velvora.cet6.R;

public final class AnimationDrawableUtils {

    private AnimationDrawableUtils() {
    }

    /**
     * The speaker icon while a word is spoken: a dot that grows in three steps.
     */
    public static AnimationDrawable createSpeakAnimation(Context context) {
        AnimationDrawable animation = new AnimationDrawable();
        int size = context.getResources().getDimensionPixelSize(R.dimen.read_16dp);
        for (int step = 1; step <= 3; step++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(context.getResources().getColor(R.color.main_color));
            // The diameter grows from the base size with integer division: with size 48px, size *
            // step / 3 + size gives frames of 64, 80 and 96px.
            dot.setSize(size * step / 3 + size, size * step / 3 + size);
            animation.addFrame(dot, 300);
        }
        // Not one-shot, so it loops every 900ms (three frames of 300ms) until stopped, which
        // ImageLoaderHelper does when speech ends.
        animation.setOneShot(false);
        return animation;
    }
}
