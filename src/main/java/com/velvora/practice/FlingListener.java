/*
 * Turns vertical flings into question navigation. A downward fling of more than 100 raw pixels
 * while the content is at its top moves to the previous question; an upward one at the bottom
 * moves to the next. Each move plays a slide animation, scrolls the content back to the top and
 * hides the small title. It then shows either the analysis view or the question, storing the index
 * the fragment returns.
 */
package com.velvora.practice;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velvora.cet6.R;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {
	
	final PracticeFragment fragment;
	
	FlingListener(PracticeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		boolean handled = true;
		if (fragment.atScrollTop && event2.getRawY() - event1.getRawY() > 100) {
			if (fragment.currentIndex > 0) {
				Animation animation = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_down);
				fragment.questionContainer.startAnimation(animation);
				fragment.contentScrollView.scrollTo(0, 0);
				
				fragment.smallTitleText.setVisibility(View.GONE);
				
				if (fragment.showingAnalysis) {
					fragment.currentIndex = fragment.showResultQuestion(fragment.currentIndex - 1);
				} else {
					fragment.currentIndex = PracticeFragment.showQuestionAt(fragment, fragment.currentIndex - 1);
				}
			}
		} else if (fragment.atScrollBottom && event1.getRawY() - event2.getRawY() > 100) {
			// With questionCount 5 and currentIndex 4, 5 - 1 > 4 is false, so a fling past the
			// last question does nothing but still returns true.
			if (fragment.questionCount - 1 > fragment.currentIndex) {
				Animation animation = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_up);
				fragment.questionContainer.startAnimation(animation);
				
				fragment.contentScrollView.scrollTo(0, 0);
				
				fragment.smallTitleText.setVisibility(View.GONE);
				
				if (fragment.showingAnalysis) {
					fragment.currentIndex = fragment.showResultQuestion(fragment.currentIndex + 1);
				} else {
					fragment.currentIndex = PracticeFragment.showQuestionAt(fragment, fragment.currentIndex + 1);
				}
			}
		} else {
			// Flings not matching either edge case fall through to the default handler's result.
			handled = super.onFling(event1, event2, velocityX, velocityY);
		}
		return handled;
	}
}
