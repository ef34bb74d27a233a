/*
 * Crops its image to a circle by clipping the canvas before ImageView draws.
 */
package com.velvora.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image cut to a circle, for the user's photo.
 */
public class CircleImageViewva extends ImageView {

    private final Path clip = new Path();

    public CircleImageViewva(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The circle is centred and sized by the shorter side, so a 100×60 view shows a circle 60
        // across; the path is rebuilt on each draw to follow size changes.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
