/*
 * Passes touches to the fragment's gesture detector unless they fall inside the answer analysis
 * layout. Touches inside it return false without reaching the detector.
 */
package com.velvora.practice;

import android.graphics.Rect;
import android.view.MotionEvent;

final class FragmentTouchListener implements TouchInterceptor {
	
	final PracticeFragment fragment;
	
	FragmentTouchListener(PracticeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final boolean handleTouch(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		
		Rect rect = new Rect();
		// The rectangle is re-read on every event, so it follows layout changes.
		fragment.answerAnalysisLayout.getGlobalVisibleRect(rect);
		return !rect.contains(x, y) ? fragment.gestureDetector.onTouchEvent(event) : false;
	}
}
