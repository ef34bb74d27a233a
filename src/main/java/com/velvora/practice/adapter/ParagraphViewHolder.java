/*
 * Holds the text and image views of one paragraph row so ParagraphAdapter can rebind a recycled
 * row without calling findViewById.
 */
package com.velvora.practice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ParagraphViewHolder {
    public TextView contentView;
    public ImageView imageView;
    final ParagraphAdapter adapter;

    public ParagraphViewHolder(ParagraphAdapter adapter) {
        this.adapter = adapter;
    }
}
