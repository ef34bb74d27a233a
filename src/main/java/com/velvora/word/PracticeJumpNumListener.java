/*
 * Copies each number the JumpTextView reports into the practice screen's getWordProgressBar, so
 * the bar tracks the count as it changes.
 */
package com.velvora.word;

import com.velvora.view.JumpTextView;

final class PracticeJumpNumListener implements JumpTextView.OnJumpNumSetListener {

    final WordPracticeActivity activity;

    PracticeJumpNumListener(WordPracticeActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onNumSet(int num) {
        this.activity.getWordProgressBar.setProgress(num);
    }
}
