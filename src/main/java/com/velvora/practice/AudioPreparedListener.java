/*
 * Runs once the MediaPlayer is prepared. It marks playback as started, swaps the loading bar for
 * the play icon and sends message 1 to playbackHandler.
 */
package com.velvora.practice;

import android.media.MediaPlayer;
import android.view.View;

final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

	final PracticeFragment fragment;
	
	AudioPreparedListener(PracticeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onPrepared(MediaPlayer mp) {
		PracticeFragment.markPlaybackStarted(fragment);
		fragment.listenPlayIcon.setVisibility(View.VISIBLE);
		fragment.loadingBar.setVisibility(View.GONE);
		// toggleAudioPlayback is called only when isPlaying is already true.
		if (fragment.isPlaying) {
			fragment.toggleAudioPlayback();
		}
		fragment.playbackHandler.sendEmptyMessage(1);

		// The completion listener is attached to the player just prepared.
		fragment.mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
	}
}
