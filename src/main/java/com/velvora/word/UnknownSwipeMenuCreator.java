/*
 * Builds the swipe menu for rows of the group-building list: one red-orange button, 90 dp wide,
 * titled 不认识 with white text of size 18.
 */
package com.velvora.word;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.velvora.baselib.util.DensityUtil;
import com.velvora.view.swipemenulistview2.SwipeMenu;
import com.velvora.view.swipemenulistview2.SwipeMenuCreator;
import com.velvora.view.swipemenulistview2.SwipeMenuItem;

final class UnknownSwipeMenuCreator implements SwipeMenuCreator {

    final WordGroupBuildActivity activity;

    UnknownSwipeMenuCreator(WordGroupBuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(this.activity.context);
        // Color.rgb gives full alpha, so the background is opaque.
        item.setBackground(new ColorDrawable(Color.rgb(254, 127, 114)));
        item.setWidth(DensityUtil.dip2px(this.activity.context, 90.0f));
        item.setTitle("不认识");
        item.setTitleSize(18);
        item.setTitleColor(Color.WHITE);
        // Each call adds exactly one item, so the menu has a single button.
        menu.addMenuItem(item);
    }
}
