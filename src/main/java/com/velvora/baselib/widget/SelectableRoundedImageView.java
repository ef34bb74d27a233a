/*
 * Clips its drawing to a rounded rectangle before the image draws, using per-corner radii held in
 * pixels. The radii start at zero, so the corners stay square until setCornerRadiiDP is called.
 */
package com.velvora.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners, each its own radius.
 */
public class SelectableRoundedImageView extends ImageView {

    /**
     * Eight values, x and y for each corner, in the clockwise order Path expects: top-left,
     * top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private final Path clip = new Path();

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Radii in dp of the top-left, top-right, bottom-left and bottom-right corners.
     */
    public void setCornerRadiiDP(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        float density = getResources().getDisplayMetrics().density;
        // Swaps the bottom corners into that clockwise order. For example, 4 dp at density 2 puts
        // 8 px into both halves of a corner.
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = corners[i] * density;
            radii[2 * i + 1] = corners[i] * density;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // Rebuilt on every draw, so size changes are picked up without extra hooks.
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
