/*
 * Draws a round timer from three values: a track ring, outMax evenly spaced tick dots, and an arc
 * for inProgress out of inMax. Each setter stores its value and asks for a redraw, and onDraw
 * works out the geometry from the current size every time.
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
 * The filter's timer: a ring that fills as the time for a word runs out, inside a dial of outMax
 * ticks.
 */
public class FilterTimeRoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int outMax = 1;
    private int inMax = 1;
    private int inProgress;

    public FilterTimeRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setOutMax(int max) {
        outMax = max;
        invalidate();
    }

    public void setInMax(int max) {
        inMax = max;
        invalidate();
    }

    public void setInProgress(int progress) {
        inProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is a tenth of the shorter side, and the bounds are inset by a whole stroke so the
        // thick line stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(getResources().getColor(R.color.six_line));
        canvas.drawArc(bounds, 0, 360, false, paint);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int tick = 0; tick < outMax; tick++) {
            // Ticks start at the top and go clockwise, because sin gives x and minus cos gives y;
            // with outMax 4 they sit at top, right, bottom and left.
            double angle = 2 * Math.PI * tick / outMax;
            canvas.drawPoint(cx + (float) Math.sin(angle) * (cx - stroke / 2), cy - (float) Math.cos(angle) * (cy - stroke / 2), paint);
        }
        paint.setColor(getResources().getColor(R.color.main_color));
        // Starts at -90 degrees, the top, and sweeps clockwise: inProgress 3 of inMax 12 fills a
        // quarter.
        canvas.drawArc(bounds, -90, 360f * inProgress / inMax, false, paint);
    }
}
