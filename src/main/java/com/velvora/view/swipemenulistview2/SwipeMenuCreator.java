/*
 * Called once for each new list row, with its empty menu, to add that row's buttons.
 */
package com.velvora.view.swipemenulistview2;

/**
 * Fills the swipe menu of a row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
