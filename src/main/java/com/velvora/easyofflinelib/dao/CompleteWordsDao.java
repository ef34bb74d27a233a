/*
 * Writes one int per user into the complete_words preferences file, keyed by the user id as text,
 * so a new save for the same user replaces the old count. Each getInstance call makes a new
 * instance that holds only the application context.
 */
package com.velvora.easyofflinelib.dao;

import android.content.Context;

import com.velvora.easyofflinelib.model.CompleteWords;

/**
 * Keeps the last count of mastered words the server reported for each user.
 */
public final class CompleteWordsDao {

    private final Context context;

    private CompleteWordsDao(Context context) {
        this.context = context;
    }

    public static CompleteWordsDao getInstance(Context context) {
        return new CompleteWordsDao(context.getApplicationContext());
    }

    public void saveCompleteWords(CompleteWords words) {
        context.getSharedPreferences("complete_words", Context.MODE_PRIVATE).edit()
                .putInt(String.valueOf(words.user_id), words.word_count).commit();
    }
}
