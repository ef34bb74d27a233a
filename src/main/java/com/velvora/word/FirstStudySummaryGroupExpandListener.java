/*
 * Keeps at most one group of the summary review list open: expanding a group collapses the one
 * recorded in expandedGroupPosition, if any, then records the new position.
 */
package com.velvora.word;

import android.widget.ExpandableListView;

final class FirstStudySummaryGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final WordFirstStudySummaryActivity activity;

    FirstStudySummaryGroupExpandListener(WordFirstStudySummaryActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onGroupExpand(int groupPosition) {
        // Re-expanding the same group skips the collapse.
        if ((this.activity.expandedGroupPosition >= 0) && (this.activity.expandedGroupPosition != groupPosition))
            this.activity.reviewList.collapseGroup(this.activity.expandedGroupPosition);
        this.activity.expandedGroupPosition = groupPosition;
    }
}
