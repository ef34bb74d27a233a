/*
 * Holds the views of one review-finish group row, looked up once and kept in the row's tag for
 * reuse.
 */
package com.velvora.word.adapter;

import android.view.View;
import android.widget.TextView;

final class ReviewFinishGroupViewHolder {
    final ReviewFinishAdapter adapter;
    TextView meanText; // 单词的释义
    TextView soundmarkText; // 音标
    TextView wordText; // 单词
    View headerLine; // 分割线
    View footerLine;
    ReviewFinishGroupViewHolder(ReviewFinishAdapter adapter) {
        this.adapter = adapter;
    }
}
