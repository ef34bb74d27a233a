/*
 * Animation callback for MainActivity's listen section: it shows listenLayout as the animation
 * starts and readLine once it ends, so the line follows the layout.
 */
package com.velvora.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * 显示listenLayout，readLine
 */
final class ListenLayoutAnimationListener implements Animation.AnimationListener {
    /**
     * Its listenLayout and readLine fields are read at callback time, so they must be set before
     * the animation runs.
     */
    final MainActivity activity;

    ListenLayoutAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // listenLayout becomes visible as the animation begins, so it is seen while it animates
        // in.
        activity.listenLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // readLine appears only after the animation has finished.
        activity.readLine.setVisibility(View.VISIBLE);
    }
}
