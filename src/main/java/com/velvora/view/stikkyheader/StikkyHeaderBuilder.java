/*
 * Set it up by chaining stickTo, setHeader and minHeightHeader, then call build, which installs
 * two listeners. One keeps the scroll view's top padding equal to the header's height, and the
 * other moves the header up as the content scrolls. setHeader must come before build, which uses
 * the header at once.
 */
package com.velvora.view.stikkyheader;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Keeps a header above a scroll view: the content starts below the header, and as it scrolls the
 * header moves up with it until only minHeight of it is left.
 */
public final class StikkyHeaderBuilder {

    private final ScrollView scrollView;
    private View header;
    private int minHeight;

    private StikkyHeaderBuilder(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public static StikkyHeaderBuilder stickTo(ScrollView scrollView) {
        return new StikkyHeaderBuilder(scrollView);
    }

    public StikkyHeaderBuilder setHeader(int headerId, ViewGroup root) {
        header = root.findViewById(headerId);
        return this;
    }

    public StikkyHeaderBuilder minHeightHeader(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    public void build() {
        header.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                // Changes the padding only when it differs from the header height, so later
                // layouts of the same height leave it alone.
                if (scrollView.getPaddingTop() != v.getHeight()) {
                    scrollView.setPadding(scrollView.getPaddingLeft(), v.getHeight(), scrollView.getPaddingRight(),
                            scrollView.getPaddingBottom());
                }
            }
        });
        // Lets content draw in the padding area, so it shows behind the header as it scrolls.
        scrollView.setClipToPadding(false);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Moves the header up by the scroll offset, at most its height minus minHeight and
                // never less than zero. With a 300 px header and minHeight 100, scrollY 150 gives
                // -150 and scrollY 500 gives -200, leaving 100 px in view.
                header.setTranslationY(-Math.min(scrollView.getScrollY(), Math.max(0, header.getHeight() - minHeight)));
            }
        });
    }
}
