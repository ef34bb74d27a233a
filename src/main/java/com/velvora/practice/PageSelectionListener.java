/*
 * Callback receiving the index of a newly selected practice page.
 */
package com.velvora.practice;

public interface PageSelectionListener {
	void onPageSelected(int position);
}
