/*
 * Part of SyncWordProgressDataBean; user_id and word_count are plain ints.
 */
package com.velvora.easyofflinelib.model;

/**
 * How many words the user has mastered, as the server counts them.
 */
public class CompleteWords {
    public int user_id;
    public int word_count;
}
