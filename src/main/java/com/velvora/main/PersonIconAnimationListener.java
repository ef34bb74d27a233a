/*
 * Animation callback that reveals MainActivity's personCenterIcon at the start of its animation.
 */
package com.velvora.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * 显示personCenterIcon
 */
final class PersonIconAnimationListener implements Animation.AnimationListener {
    /**
     * personCenterIcon is read from this activity each time the start callback fires, so it must
     * be set by then.
     */
    final MainActivity activity;

    PersonIconAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // personCenterIcon is shown when the animation starts; repeat and end do nothing, so it
        // stays visible afterwards.
        activity.personCenterIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }
}
