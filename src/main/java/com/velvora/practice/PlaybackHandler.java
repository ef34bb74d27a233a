/*
 * Drives the audio progress UI through three message codes that share the fragment's mediaPlayer
 * and seekBar. Code 0 comes from PlaybackTickTask and syncs the bar once, while codes 1 and 2
 * re-post themselves. Each case does nothing when mediaPlayer is null, and that also ends the 1
 * and 2 loops.
 */
package com.velvora.practice;

import android.os.Handler;
import android.os.Message;

final class PlaybackHandler extends Handler {
    final PracticeFragment fragment;

    PlaybackHandler(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (fragment.mediaPlayer != null) {
                    int currentPosition = fragment.mediaPlayer.getCurrentPosition();
                    int duration = fragment.mediaPlayer.getDuration();
                    // Sets the max only while it is still 0 and the duration is positive. For
                    // example, a max of 0 and a duration of 185000 ms gives a max of 185000, and
                    // later ticks leave it alone.
                    if (fragment.seekBar.getMax() == 0 && duration > 0) {
                        fragment.seekBar.setMax(duration);
                    }

                    fragment.seekBar.setProgress(currentPosition);
                    PracticeFragment.updatePlayTime(fragment, currentPosition);
                }
                break;
            case 1:
                // Refreshes the progress every second while playing
                if (fragment.mediaPlayer != null) {
                    fragment.seekBar.setMax(fragment.mediaPlayer.getDuration());
                    fragment.seekBar.setProgress(fragment.mediaPlayer.getCurrentPosition());
                    PracticeFragment.updatePlayTime(fragment, fragment.mediaPlayer.getCurrentPosition());
                    fragment.playbackHandler.sendEmptyMessageDelayed(1, 1000L);
                }
                break;
            case 2:
                // Retries preparing the audio every 30 seconds until it plays
                if (fragment.mediaPlayer != null && !fragment.mediaPlayer.isPlaying() && fragment.isPlaying) {
                    fragment.mediaPlayer.reset();
                    fragment.prepareAudio();
                    fragment.playbackHandler.sendEmptyMessageDelayed(2, 30000L);
                }
                break;
        }
    }
}
