/*
 * Holds one review-choice row's child views, looked up once and kept in the row's tag, plus the
 * adapter that built it.
 */
package com.velvora.word.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ReviewChooseViewHolder {
    final ReviewChooseAdapter adapter;
    TextView instanceText;
    LinearLayout tagLayout;
    TextView selectNumText;
    View listLine;
    View footerLine;
    ReviewChooseViewHolder(ReviewChooseAdapter adapter) {
        this.adapter = adapter;
    }
}
