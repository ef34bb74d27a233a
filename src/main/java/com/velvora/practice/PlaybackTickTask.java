/*
 * A timer task that posts message 0 to playbackHandler, moving the progress update off the timer
 * thread.
 */
package com.velvora.practice;

import java.util.TimerTask;

final class PlaybackTickTask extends TimerTask {
    final PracticeFragment fragment;

    PlaybackTickTask(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.playbackHandler.sendEmptyMessage(0);
    }
}
