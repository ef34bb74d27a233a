/*
 * Logs an analytics event whenever the answer list changes scroll state, picking the event name
 * from the fragment's sectionType; onScroll does nothing.
 */
package com.velvora.practice;

import android.widget.AbsListView;

import com.velvora.easyofflinelib.service.EventLogService;

final class AnswerScrollListener implements AbsListView.OnScrollListener {
	
	final PracticeFragment fragment;
	
	AnswerScrollListener(PracticeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only sectionType 4 and 5 have events; any other value logs nothing.
		if (4 == fragment.sectionType) {
			EventLogService.logEvent(fragment.getActivity(), "read_fillBlank_slideAnswer");
		} else if (5 == fragment.sectionType) {
			EventLogService.logEvent(fragment.getActivity(), "read_infoMatch_slideAnswer");
		}
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
}
