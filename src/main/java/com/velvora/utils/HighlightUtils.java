/*
 * Colours the matches of a word inside a text. It lowercases both with a fixed US locale, finds
 * each index in the lowercased text and marks that range on a SpannableString of the original
 * text.
 */
package com.velvora.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.velvora.cet6.R;

import java.util.Locale;

public final class HighlightUtils {

    private HighlightUtils() {
    }

    /**
     * text with every occurrence of word, in any case, in the app's main colour.
     */
    public static CharSequence highlight(Context context, String word, String text) {
        SpannableString highlighted = new SpannableString(text);
        if (word == null || word.length() == 0) {
            return highlighted;
        }
        String lower = text.toLowerCase(Locale.US);
        String key = word.toLowerCase(Locale.US);
        // The search resumes after the end of each match, so matches never overlap: "aa" in "aaaa"
        // marks 0–2 and 2–4, not 1–3.
        for (int at = lower.indexOf(key); at >= 0; at = lower.indexOf(key, at + key.length())) {
            highlighted.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)),
                    at, at + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return highlighted;
    }
}
