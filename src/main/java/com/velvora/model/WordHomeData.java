/*
 * Serializable summary of word study: totals and completion counts, day counts, review and study
 * counts, today's figures, two hint strings and two float progress values, all held in public
 * fields that are set directly.
 */
package com.velvora.model;

import java.io.Serializable;

/**
 * 单词模块的总体学习情况
 */
public class WordHomeData implements Serializable {

    /**
     * Unlike the other models, this serialVersionUID is public; fixing it keeps serialized
     * instances compatible while the fields stay compatible.
     */
    public static final long serialVersionUID = 5051328870654803571L;

    public int uid;

    public int wtid;

    public int total;

    public int complete;

    public int studying;

    public String last_modified;

    public int days;

    public int days_studied;

    public int days_future;

    public int review;

    public int reviewed;

    public int reviewing;

    public int today_studied;

    public int today_studying;

    public String review_hint;

    public String study_hint;

    public float review_progress;

    public float study_progress;

    /**
     * Leaves every int and float at 0 and both strings and last_modified at null until they are
     * assigned.
     */
    public WordHomeData() {
        super();
    }

    @Override
    public String toString() {
        // Lists every field by name in declaration order for logging; a null string prints as
        // "null".
        return "WordHomeData [uid=" + uid + ", wtid=" + wtid + ", total=" + total + ", complete="
                + complete + ", studying=" + studying + ", last_modified=" + last_modified
                + ", days=" + days + ", days_studied=" + days_studied + ", days_future="
                + days_future + ", review=" + review + ", reviewed=" + reviewed + ", reviewing="
                + reviewing + ", today_studied=" + today_studied + ", today_studying="
                + today_studying + ", review_hint=" + review_hint + ", study_hint=" + study_hint
                + ", review_progress=" + review_progress + ", study_progress=" + study_progress
                + "]";
    }


}
