/*
 * Animation callback that shows MainActivity's wordLayout as it animates in. When that animation
 * ends, it shows listenLine and starts the listen, read, day-warn and person-icon animations, so
 * the home screen builds up in two stages.
 */
package com.velvora.main;

import android.view.View;
import android.view.animation.Animation;

/**
 * <p/>
 * 显示单词进度布局动画结束
 * 
 */
final class WordLayoutAnimationListener implements Animation.AnimationListener {

    final MainActivity activity;

    WordLayoutAnimationListener(MainActivity a) {
        activity = a;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The word layout becomes visible as its animation starts, so it is shown while it moves
        // in.
        activity.wordLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the word layout finishes, the listen line appears and the three section animations
        // start together.
        activity.listenLine.setVisibility(View.VISIBLE);
        // Four static MainActivity starters run one after another in this single callback, each
        // given the same activity.
        MainActivity.startListenAnimation(activity);
        MainActivity.startReadAnimation(activity);
        MainActivity.startDayWarnAnimation(activity);
        MainActivity.startPersonIconAnimation(activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
