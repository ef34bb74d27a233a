/*
 * Animation callback that reveals MainActivity's readLayout; it keeps no state of its own beyond
 * the activity.
 */
package com.velvora.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * 显示readLayout
 */
final class ReadLayoutAnimationListener implements Animation.AnimationListener {
    /**
     * readLayout is read from this activity when the start callback fires, so the field must be
     * set before the animation is started.
     */
    final MainActivity activity;

    ReadLayoutAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Only the start callback acts: readLayout is shown as the animation begins, and end and
        // repeat do nothing.
        activity.readLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}
