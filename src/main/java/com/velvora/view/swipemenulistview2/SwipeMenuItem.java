/*
 * Holds the settings of one menu button. SwipeMenuListView reads the package-private fields to
 * size the button, and createView turns them into a centred TextView.
 */
package com.velvora.view.swipemenulistview2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * One button of a swipe menu.
 */
public class SwipeMenuItem {

    final Context context;
    Drawable background;
    /**
     * Button width in pixels, used as the button's layout width.
     */
    int width;
    String title;
    int titleSize;
    int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    TextView createView() {
        TextView view = new TextView(context);
        view.setBackgroundDrawable(background);
        view.setText(title);
        // The int goes to setTextSize(float), which takes scaled pixels.
        view.setTextSize(titleSize);
        view.setTextColor(titleColor);
        view.setGravity(android.view.Gravity.CENTER);
        return view;
    }
}
