/*
 * Fits one line of text to the view's width. After each layout it measures the text with the paint
 * and steps the size down one pixel at a time.
 */
package com.velvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text that shrinks, down to half its size, until it fits its width.
 */
public class AutofitTextView extends TextView {

    private float maxTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the XML or the theme is the largest allowed, and each fit starts again
        // from it.
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = maxTextSize;
        getPaint().setTextSize(size);
        // A width of 0 or less, as before measuring, skips the shrinking, and the loop never goes
        // below half of maxTextSize.
        while (width > 0 && size > maxTextSize / 2 && getPaint().measureText(getText().toString()) > width) {
            size--;
            getPaint().setTextSize(size);
        }
        // setTextSize requests a new layout, so calling it only on a change lets the second pass
        // end without another call.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
