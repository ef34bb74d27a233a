package com.velvora.word;

import android.widget.ExpandableListView;

final class ReviewFinishGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final ReviewFinishActivity activity;

    ReviewFinishGroupExpandListener(ReviewFinishActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onGroupExpand(int groupPosition) {
        // Keeps at most one group expanded; expandedGroupPosition holds the open group, and a
        // negative value means none.
        if (this.activity.expandedGroupPosition >= 0 && this.activity.expandedGroupPosition != groupPosition)
            this.activity.reviewList.collapseGroup(this.activity.expandedGroupPosition);
        this.activity.expandedGroupPosition = groupPosition;
    }
}
