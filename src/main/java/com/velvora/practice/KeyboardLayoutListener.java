/*
 * Watches global layout passes around an EditText held with its fragment; each pass only queries
 * the root view's and the field's heights.
 */
package com.velvora.practice;

import android.view.ViewTreeObserver;
import android.widget.EditText;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PracticeFragment fragment;
	final EditText text;
	
	KeyboardLayoutListener(PracticeFragment fragment, EditText text) {
		this.fragment = fragment;
		this.text = text;
	}
	
	@Override
	public final void onGlobalLayout() {
		// Heights are read but not used
		text.getRootView().getHeight();
		text.getHeight();
	}
}
