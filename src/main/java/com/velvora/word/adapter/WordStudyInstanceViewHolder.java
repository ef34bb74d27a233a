/*
 * Holds one example-sentence row's text views and speak icon, kept in the row's tag for reuse.
 */
package com.velvora.word.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class WordStudyInstanceViewHolder {
    final WordStudyInstanceAdapter adapter;
    TextView originText;
    TextView translationText;
    ImageView speakIcon;
    WordStudyInstanceViewHolder(WordStudyInstanceAdapter adapter) {
        this.adapter = adapter;
    }
}
