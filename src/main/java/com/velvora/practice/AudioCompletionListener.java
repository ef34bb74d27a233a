/*
 * Runs when the listening audio finishes. It stops the fragment's progress timers and resets the
 * play icon, choosing the _6 drawable when examType is 2. It reaches the fragment through the
 * AudioPreparedListener that registered it.
 */
package com.velvora.practice;

import android.media.MediaPlayer;

import com.velvora.application.MyApplication;
import com.velvora.cet6.R;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioPreparedListener preparedListener;
	
	AudioCompletionListener(AudioPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		preparedListener.fragment.cancelProgressTimers();
		preparedListener.fragment.listenPlayIcon.setImageResource(MyApplication.examType==2?R.drawable.play_icon_6:R.drawable.play_icon);
	}
}
