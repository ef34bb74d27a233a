/*
 * Holds a review-finish child row's meaning and phonetic views, kept in the row's tag.
 */
package com.velvora.word.adapter;

import android.widget.TextView;

final class ReviewFinishChildViewHolder {
    final ReviewFinishAdapter adapter;
    TextView meansText;
    TextView soundmarkText;
    ReviewFinishChildViewHolder(ReviewFinishAdapter adapter) {
        this.adapter = adapter;
    }
}
