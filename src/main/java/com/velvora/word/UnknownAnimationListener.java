/*
 * Implements every Animation.AnimationListener callback as empty, so attaching it changes nothing
 * when an animation starts, ends or repeats. It only keeps the WordFilterActivity passed in.
 */
package com.velvora.word;

import android.view.animation.Animation;

/**
 * Listens to the card animation of an unknown word, which the filter builds but does not play.
 */
final class UnknownAnimationListener implements Animation.AnimationListener {
    final WordFilterActivity activity;

    UnknownAnimationListener(WordFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
