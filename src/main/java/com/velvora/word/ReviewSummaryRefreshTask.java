/*
 * Runnable that asks the review summary fragment to show its current word, for posting to a
 * handler.
 */
package com.velvora.word;

final class ReviewSummaryRefreshTask implements Runnable {

    final ReviewSummaryFragment fragment;

    ReviewSummaryRefreshTask(ReviewSummaryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        this.fragment.showCurrentWord();
    }
}
