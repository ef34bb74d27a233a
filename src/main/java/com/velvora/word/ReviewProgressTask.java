/*
 * One step of the review progress circle: advances the fragment's index and, while it stays within
 * the group's status, shows index minus one and reposts wordsRunnable after 250 ms, else removes
 * it.
 */
package com.velvora.word;

final class ReviewProgressTask implements Runnable {

    final ReviewContentFragment fragment;

    ReviewProgressTask(ReviewContentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        fragment.index += 1;
        if (fragment.index <= fragment.currentGroup.getStatus()) {
            fragment.progressCircle.setProgress(fragment.index - 1);
            fragment.handler.postDelayed(fragment.wordsRunnable, 250L);
        } else {
            fragment.handler.removeCallbacks(fragment.wordsRunnable);
        }
    }
}
