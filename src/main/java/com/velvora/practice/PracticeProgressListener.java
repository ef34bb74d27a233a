/*
 * Reacts to a page change in the practice fragment by hiding the soft keyboard, then looking up a
 * group at the new position. If no group exists, the session counts as finished. A title by
 * fromType, the completion panel and its back button are shown, and the stored count and position
 * are reset. Otherwise the origin text is reloaded for the new position and a fresh
 * PracticeFragment replaces the current one.
 */
package com.velvora.practice;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velvora.baselib.model.UserInfo;
import com.velvora.cet6.R;
import com.velvora.db.dao.QuestionGroupDao;

public final class PracticeProgressListener implements PageSelectionListener {

	final PracticeActivity activity;
	
	public PracticeProgressListener(PracticeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageSelected(int position) {
		InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
		
		if (new QuestionGroupDao(activity).getGroupData(position, activity.fromType) == null) {
			if (activity.fromType == 1) {
				activity.showTitle(R.string.listening_practice_news);
			} else if (activity.fromType == 2) {
				activity.showTitle(R.string.listening_practice_convesation);
			} else if (activity.fromType == 3) {
				activity.showTitle(R.string.listening_practice_passages);
			} else if (activity.fromType == 4) {
				activity.showTitle(R.string.reading_fill_title);
			} else if (activity.fromType == 5) {
				activity.showTitle(R.string.reading_match_title);
			} else if (activity.fromType == 6) {
				activity.showTitle(R.string.reading_careful_title);
			} else if (activity.fromType == 7) {
				activity.showTitle(R.string.listen_speak_title);
			}
			activity.backLayout.setVisibility(View.VISIBLE);
			activity.backButton.setVisibility(View.GONE);
			activity.readBackButton.setOnClickListener(activity);
			activity.readBackButton.setText(R.string.read_complete_back);
			activity.completeTitle.setText(R.string.read_complete_title);
			activity.completeContent.setText(R.string.read_complete_content);

			// The user's stored count is set to the type's total and the saved position to 0, so
			// the next PracticeActivity launch starts from the first group.
			int totalCode = PracticePrefs.getInstance().getTotal(activity.fromType);
			PracticePrefs.getInstance().setNum(UserInfo.getInstance(activity).userId+"", activity.fromType,totalCode);
			PracticePrefs.getInstance().setGId(UserInfo.getInstance(activity).userId+"", activity.fromType,0);
		} else {
			// The player is released only for fromType below 4 before the fragment is replaced.
			// fromType 4 has no origin pager to reload.
			if (activity.fromType < 4) {
				activity.resetPracticeFragment();
			}
			if (activity.fromType != 4) {
				activity.originPagerFragment.loadContent(position);
			}
			activity.initPracticeFragment();
		}
	}
}
