/*
 * The counts are ints; create_time and update_time stay as unparsed text.
 */
package com.velvora.easyofflinelib.model;

/**
 * How often a notebook word was practised and how often it was known.
 */
public class VocabularyRecords {
    public int right_count;
    public int practice_count;
    public String create_time;
    public String update_time;
}
