/*
 * Holds the child views of one example-sentence row, looked up once and stored in the row's tag,
 * plus the adapter that created it.
 */
package com.velvora.word.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ExampleSentenceViewHolder {
    final ExampleSentenceAdapter adapter;
    TextView translationText;
    TextView sentenceText;
    ImageView playImage;
    RelativeLayout listItemLayout;
    ExampleSentenceViewHolder(ExampleSentenceAdapter adapter) {
        this.adapter = adapter;
    }
}
