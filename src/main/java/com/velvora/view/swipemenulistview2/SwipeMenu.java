/*
 * Holds a row's menu buttons in the order they were added, which is the order SwipeMenuListView
 * lays them out from left to right.
 */
package com.velvora.view.swipemenulistview2;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row shows when it is swiped to the left.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
