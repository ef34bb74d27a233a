/*
 * Draws a list of words in two columns and can fade them in by animating an alpha from 0 to 1,
 * which onDraw applies to the text colour. Placement and text size are worked out again on every
 * draw from the view size and the word count.
 */
package com.velvora.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velvora.cet6.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of a group, spread over the card and fading in.
 */
public class MyWordsView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> keywords = new ArrayList<String>();
    private long duration = 1000;
    /**
     * Starts at 1, so words set with setKeywords alone appear at once; show sends it back to 0
     * through the animator.
     */
    private float alpha = 1;

    public MyWordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setKeywords(List<String> keywords) {
        // null becomes an empty list; otherwise the caller's list itself is kept.
        this.keywords = keywords == null ? new ArrayList<String>() : keywords;
        invalidate();
    }

    public void setDuration(long duration) {
        // Only later calls to show use this.
        this.duration = duration;
    }

    /**
     * Fades the words in over the duration.
     */
    public void show(List<String> words) {
        setKeywords(words);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Two words per row, rounded up, so 5 words give 3 rows.
        int rows = Math.max(1, (keywords.size() + 1) / 2);
        paint.setTextSize(getHeight() / (rows * 2f + 1));
        paint.setColor(getResources().getColor(R.color.main_color));
        // Set after setColor, which replaces the alpha along with the colour.
        paint.setAlpha((int) (255 * alpha));
        for (int i = 0; i < keywords.size(); i++) {
            float x = getWidth() * (i % 2 == 0 ? 0.3f : 0.7f);
            // Row r sits at (r+1)/(rows+1) of the height, so 3 rows put the baselines at a
            // quarter, a half and three quarters. Even indexes go to the left column at 30% of the
            // width, odd ones to 70%.
            float y = getHeight() * (i / 2 + 1f) / (rows + 1);
            canvas.drawText(keywords.get(i), x, y, paint);
        }
    }
}
