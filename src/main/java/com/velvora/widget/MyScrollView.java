/*
 * Calls the listener after every scroll change and every layout pass, even when nothing moved,
 * always in the order onScroll, isScrollTop, isScrollBottom.
 */
package com.velvora.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports where it is scrolled to, and whether it is at the top or bottom of
 * its content, whenever that changes.
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);

        void isScrollBottom(boolean bottom);

        void isScrollTop(boolean top);
    }

    private OnScrollListener listener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        report();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Reporting after layout catches content that changes size without a scroll.
        report();
    }

    private void report() {
        if (listener != null) {
            int scrollY = getScrollY();
            listener.onScroll(scrollY);
            listener.isScrollTop(scrollY == 0);
            // At the bottom once the first child ends at or above the visible bottom: a 2000 px
            // child in an 800 px view is at the bottom from scrollY 1200. A view with no child
            // counts as at the bottom.
            listener.isScrollBottom(getChildCount() == 0 || getChildAt(0).getHeight() <= scrollY + getHeight());
        }
    }
}
