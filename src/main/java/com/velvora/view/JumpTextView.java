/*
 * Counts a TextView up from 0 to the number at the start of the given text over 600 ms, rebuilding
 * the text each frame as the current count plus the rest of the text unchanged. An optional
 * listener hears every count along the way.
 */
package com.velvora.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A number that counts up to its new value, keeping any text after it ("12天").
 */
public class JumpTextView extends TextView {

    public interface OnJumpNumSetListener {
        void onNumSet(int number);
    }

    private static final Pattern NUMBER = Pattern.compile("^(\\d+)(.*)$");
    private OnJumpNumSetListener listener;

    public JumpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmListener(OnJumpNumSetListener listener) {
        this.listener = listener;
    }

    /**
     * Counts up to the leading number of text; text without one is shown at once.
     */
    public void setJumpText(String text) {
        Matcher matcher = NUMBER.matcher(text);
        // The pattern needs at least one leading digit, and its dot does not cross line breaks. So
        // "42 words" animates, while "about 42", or a number followed by a newline, is set as it
        // is.
        if (!matcher.matches()) {
            setText(text);
            return;
        }
        final String suffix = matcher.group(2);
        // Digits beyond the int range make parseInt throw NumberFormatException.
        ValueAnimator animator = ValueAnimator.ofInt(0, Integer.parseInt(matcher.group(1)));
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int number = (Integer) animation.getAnimatedValue();
                setText(number + suffix);
                if (listener != null) {
                    // Runs on every animation frame, not once; the last call carries the final
                    // number.
                    listener.onNumSet(number);
                }
            }
        });
        animator.start();
    }
}
