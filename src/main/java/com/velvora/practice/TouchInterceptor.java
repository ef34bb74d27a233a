/*
 * Hook that PracticeActivity calls with each dispatched touch event while it is registered.
 */
package com.velvora.practice;

import android.view.MotionEvent;

public interface TouchInterceptor {
	boolean handleTouch(MotionEvent event);
}
