/*
 * Drives the word filter countdown: each 2222 message adds elapsed time and moves the progress
 * bar, and once 5000 ms pass it runs the time-up step and moves to the next candidate, then posts
 * another tick 100 ms later unless the round ended.
 */
package com.velvora.word;

import android.os.Handler;
import android.os.Message;

final class FilterProgressHandler extends Handler {

    final WordFilterActivity activity;

    FilterProgressHandler(WordFilterActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2222) {
            boolean finished = false;
            // While the exit dialog is shown, elapsed time is not advanced but ticks keep being
            // posted.
            if (!this.activity.exitDialogShown) {
                WordFilterActivity.updateTimer(this.activity);
                if (this.activity.elapsedMillis >= 5000) {
                    this.activity.timeProgressBar.setInProgress(5000);
                    WordFilterActivity.onTimeUp(this.activity);
                    // On the last candidate the tick loop is stopped before advancing, so no
                    // further tick is posted; otherwise advanceCandidate's result decides.
                    if (this.activity.index >= this.activity.candidates.size() - 1) {
                        this.activity.handler.removeMessages(2222);
                        WordFilterActivity.advanceCandidate(this.activity);
                        return;
                    }
                    finished = WordFilterActivity.advanceCandidate(this.activity);
                } else {
                    this.activity.timeProgressBar.setInProgress(this.activity.elapsedMillis);
                }
            }
            if (!finished) {
                Message tick = this.activity.handler.obtainMessage();
                tick.what = 2222;
                this.activity.handler.sendMessageDelayed(tick, 100L);
            }
        }
    }
}
