/*
 * Animation callback that makes MainActivity's dayWarnLayout visible when its animation starts;
 * the other two callbacks do nothing.
 */
package com.velvora.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * 显示dayWarnLayout
 */
final class DayWarnAnimationListener implements Animation.AnimationListener {
    /**
     * The activity whose package-visible dayWarnLayout field is changed; it is held for the
     * listener's whole life.
     */
    final MainActivity activity;

    DayWarnAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // dayWarnLayout is shown at the start so the animation plays on a visible view.
        activity.dayWarnLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }
}
