/*
 * Holds the child views of one candidate-word row, looked up once and stored in the row's tag,
 * plus its adapter.
 */
package com.velvora.word.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class WordGroupViewHolder {
    final WordGroupAdapter adapter;
    View topLine;
    LinearLayout contentLayout;
    TextView wordText;
    TextView phoneticText;
    TextView transferText;
    TextView headText;
    WordGroupViewHolder(WordGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
