/*
 * Caches the two TextViews of one answer row so AnswerAdapter can rebind a recycled row.
 */
package com.velvora.practice.adapter;

import android.widget.TextView;

final class AnswerViewHolder {
    TextView analysisView;
    TextView rightAnswerView;
    final AnswerAdapter adapter;

    AnswerViewHolder(AnswerAdapter adapter) {
        this.adapter = adapter;
    }
}
