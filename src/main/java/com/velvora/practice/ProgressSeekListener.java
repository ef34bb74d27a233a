/*
 * Links the fragment's seek bar to its media player. Every progress change updates the time label
 * and user drags are logged. The one-second refresh is paused during a drag and resumed after it.
 */
package com.velvora.practice;

import android.widget.SeekBar;

import com.velvora.application.MyApplication;
import com.velvora.easyofflinelib.service.EventLogService;

final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PracticeFragment fragment;

    ProgressSeekListener(PracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a move by the user is logged, not the handler's own progress updates.
        if (fromUser) {
            if (MyApplication.examType == 2) {
                EventLogService.logEvent(fragment.getActivity(), "listen_lecture_progressBar");
            } else {
                EventLogService.logEvent(fragment.getActivity(), "listen_news_progressBar");
            }
        }
        PracticeFragment.updatePlayTime(fragment, progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Removes pending message 1 so the refresh loop does not move the thumb while the user
        // drags it.
        fragment.playbackHandler.removeMessages(1);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // While firstPlay is set, the drag is not applied to the player and the refresh loop stays
        // stopped. Otherwise the loop resumes after 100 ms.
        if (!fragment.firstPlay) {
            fragment.mediaPlayer.seekTo(seekBar.getProgress());
            fragment.playbackHandler.sendEmptyMessageDelayed(1, 100L);
        }
    }
}
