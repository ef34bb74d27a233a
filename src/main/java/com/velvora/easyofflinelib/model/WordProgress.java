/*
 * Part of SyncWordProgressDataBean, with plain public fields filled when the reply data is parsed.
 */
package com.velvora.easyofflinelib.model;

/**
 * The server's word progress of a user and word type: how many words were learned.
 */
public class WordProgress {
    public int user_id;
    public int wtid;
    public int studied;
}
