/*
 * Holds the views of a summary row. Group rows fill all five fields, and child rows only the two
 * texts.
 */
package com.velvora.word.adapter;

import android.view.View;
import android.widget.TextView;

final class WordSummaryViewHolder {
    final WordSummaryAdapter adapter;
    TextView meanText; // 释义
    TextView soundmarkText; // 音标
    TextView wordText; // 单词
    View headerLine; // 分割线
    View footerLine;
    WordSummaryViewHolder(WordSummaryAdapter adapter) {
        this.adapter = adapter;
    }
}
