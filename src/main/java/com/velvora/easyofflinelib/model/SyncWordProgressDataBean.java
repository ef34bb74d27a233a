/*
 * The parsed data of a SyncWordProgressBean: the user, their WordProgress and their mastered
 * count.
 */
package com.velvora.easyofflinelib.model;

public class SyncWordProgressDataBean {
    public int uid;
    public WordProgress progress;
    public CompleteWords complete_words;
}
