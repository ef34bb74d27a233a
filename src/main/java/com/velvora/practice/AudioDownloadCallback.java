/*
 * Handles the result of downloading a listening audio file to audioPath. On failure it logs the
 * error, resets the fragment's downloaded state and shows a toast. On success it switches to the
 * completed icon and saves an AudioFile record through audioFileDao, keyed by the current group's
 * id and category.
 */
package com.velvora.practice;

import com.velvora.baselib.util.ActivityUtils;
import com.velvora.baselib.util.LogUtil;
import com.velvora.cet6.R;
import com.velvora.model.AudioFile;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class AudioDownloadCallback extends RequestCallBack<File> {
	
	final PracticeFragment fragment;
	final String audioPath;
	
	AudioDownloadCallback(PracticeFragment fragment, String audioPath) {
		this.fragment = fragment;
		this.audioPath = audioPath;
	}
	
	@Override
	public final void onStart() {

	}

	@Override
	public final void onFailure(HttpException error, String msg) {
		LogUtil.e(error.getMessage() + "-----" + msg);
		PracticeFragment.resetAudioDownloaded(fragment);
		ActivityUtils.showToast(fragment.context, R.string.listen_download_fail);
	}

	@Override
	public final void onSuccess(ResponseInfo<File> info) {
		fragment.listenDownloadIcon.setImageResource(R.drawable.download_complete_icon);
		AudioFile audioFile = new AudioFile();
		// Concatenating with "" stores the numeric group id as a string.
		audioFile.g_id = fragment.questionGroup.group.g_id + "";
		audioFile.category_id = fragment.questionGroup.group.group_cate;
		audioFile.audiofile = audioPath;
		fragment.audioFileDao.save(audioFile);
	}
	
}
