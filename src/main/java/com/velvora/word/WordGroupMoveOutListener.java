/*
 * Swipe-menu action on the unknown-words list that marks the tapped word as known. It finds the
 * word's position in allWords and moves that index from newIndexes to knownIndexes. The activity
 * then rebuilds both lists with splitWords, both adapters are rebound and refreshed, and the two
 * count labels show the new sizes.
 */
package com.velvora.word;

import com.velvora.model.CadicatesBean;
import com.velvora.view.swipemenulistview2.SwipeMenu;
import com.velvora.view.swipemenulistview2.SwipeMenuListView;

final class WordGroupMoveOutListener implements SwipeMenuListView.OnMenuItemClickListener {
    final WordGroupBuildActivity activity;

    WordGroupMoveOutListener(final WordGroupBuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final int position, final SwipeMenu swipeMenu, final int index) {
        final CadicatesBean bean = activity.unknownWords.get(position);

        if (activity.allWords != null && activity.knownIndexes != null && activity.newIndexes != null) {
            final int tempIndex = activity.allWords.indexOf(bean);
            if (index != -1) {
                // The Integer cast selects List.remove(Object), so the index value itself is
                // removed, not the element at that position.
                activity.newIndexes.remove((Integer) tempIndex);
                activity.knownIndexes.add(tempIndex);
                activity.splitWords();
                activity.unknownAdapter.setGroups(activity.unknownWords);
                activity.knownAdapter.setGroups(activity.knownWords);
                activity.unknownAdapter.notifyDataSetChanged();
                activity.knownAdapter.notifyDataSetChanged();
                activity.knowNumText.setText(activity.knownWords.size() + "");
                activity.unknownNumText.setText(activity.unknownWords.size() + "");
            }
        }

        return false;
    }
}
