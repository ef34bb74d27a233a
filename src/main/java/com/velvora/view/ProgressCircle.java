/*
 * Draws a track ring and, over it, an arc that runs clockwise from the top with a sweep of
 * progress over max. The setters store a value and ask for a redraw.
 */
package com.velvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velvora.cet6.R;

/**
 * A ring filled in proportion to progress out of max.
 */
public class ProgressCircle extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;

    public ProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is a twelfth of the shorter side, with the bounds inset by a full stroke so the
        // line stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(getResources().getColor(R.color.six_line));
        canvas.drawArc(bounds, 0, 360, false, paint);
        // With max at zero or below only the track is drawn, so the division never runs.
        if (max > 0) {
            paint.setColor(getResources().getColor(R.color.main_color));
            // Progress is capped at max: 25 of 100 sweeps 90 degrees, and 150 of 100 sweeps a full
            // 360.
            canvas.drawArc(bounds, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
    }
}
