/*
 * Acts on an image the caller supplies with setParallaxImageView. A scroll listener moves it,
 * overScrollBy enlarges it when the list is pulled past its top, and finger up puts it back to
 * normal size.
 */
package com.velvora.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * A list whose header image scrolls at half speed and grows, up to viewsBounds times its size,
 * while the list is pulled down at its top.
 */
public class ParallaxScollListView extends ListView {

    private ImageView parallaxImage;
    /**
     * Upper bound for the image's scale; with the default of 1 the image never grows.
     */
    private double viewsBounds = 1;

    public ParallaxScollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set once here; a later call to setOnScrollListener replaces it, and the image stops
        // following the list.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (parallaxImage != null && firstVisibleItem == 0 && getChildCount() > 0) {
                    // While the first item is visible, moves the image by half of how far that
                    // item has scrolled: a top of -100 gives a translation of 50.
                    parallaxImage.setTranslationY(-getChildAt(0).getTop() / 2f);
                }
            }
        });
    }

    public void setParallaxImageView(ImageView image) {
        parallaxImage = image;
    }

    public void setViewsBounds(double bounds) {
        viewsBounds = bounds;
    }

    public void setListViewPos(int position) {
        setSelection(position);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only touch-driven pulls downward count (deltaY below zero), and only once the image has
        // a height to divide by.
        if (parallaxImage != null && isTouchEvent && deltaY < 0 && parallaxImage.getHeight() > 0) {
            // Each event adds the pull as a fraction of the image height: height 400, scale 1 and
            // deltaY -40 give 1.1, capped at viewsBounds.
            float scale = Math.min((float) viewsBounds, parallaxImage.getScaleY() - deltaY / (float) parallaxImage.getHeight());
            parallaxImage.setScaleX(scale);
            parallaxImage.setScaleY(scale);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (parallaxImage != null && ev.getAction() == MotionEvent.ACTION_UP) {
            // The scale snaps back on finger up rather than animating.
            parallaxImage.setScaleX(1);
            parallaxImage.setScaleY(1);
        }
        return super.onTouchEvent(ev);
    }
}
