/*
 * Builds the swipe menu for rows of the group-building list: one green button, 90 dp wide, titled
 * 认识 with white text of size 18, added only when the activity has a context.
 */
package com.velvora.word;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.velvora.baselib.util.DensityUtil;
import com.velvora.view.swipemenulistview2.SwipeMenu;
import com.velvora.view.swipemenulistview2.SwipeMenuCreator;
import com.velvora.view.swipemenulistview2.SwipeMenuItem;

final class KnownSwipeMenuCreator implements SwipeMenuCreator {

    final WordGroupBuildActivity activity;

    KnownSwipeMenuCreator(WordGroupBuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void create(SwipeMenu menu) {
        // Without a context no item is built, so the menu is left empty.
        if (activity.context != null) {
            SwipeMenuItem item = new SwipeMenuItem(activity.context);
            item.setBackground(new ColorDrawable(Color.rgb(116, 190, 75)));
            item.setWidth(DensityUtil.dip2px(activity.context, 90.0f));
            item.setTitle("认识");
            item.setTitleSize(18);
            item.setTitleColor(Color.WHITE);
            menu.addMenuItem(item);
        }
    }
}
