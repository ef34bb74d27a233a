/*
 * Adds nothing to ProgressCircle; it is the same ring with the same setters and drawing, under its
 * own class name.
 */
package com.velvora.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The word home's ring of mastered words out of all words.
 */
public class WordHomeRoundProgressBar extends ProgressCircle {

    public WordHomeRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
