/*
 * Serializes a WordProgress to JSON with fastjson and stores it in the word_progress preferences
 * file. The key is user_id and wtid joined by an underscore, so user 7 and type 2 give 7_2, and
 * saving again for that pair overwrites the entry.
 */
package com.velvora.easyofflinelib.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velvora.easyofflinelib.model.WordProgress;

/**
 * Keeps the last word progress the server reported for each user and word type.
 */
public final class ProgressDao {

    private final Context context;

    private ProgressDao(Context context) {
        this.context = context;
    }

    public static ProgressDao getInstance(Context context) {
        return new ProgressDao(context.getApplicationContext());
    }

    public void saveProgress(WordProgress progress) {
        context.getSharedPreferences("word_progress", Context.MODE_PRIVATE).edit()
                .putString(progress.user_id + "_" + progress.wtid, JSON.toJSONString(progress)).commit();
    }
}
