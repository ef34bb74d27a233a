/*
 * Public fields, one per column; level and is_active are ints, the times are strings.
 */
package com.velvora.model;

/**
 * A row of e_word.
 */
public class Eword {
    public int word_id;
    public String word;
    public String phonetic;
    public String en_phonetic;
    public int level;
    public int is_active;
    public String create_time;
    public String update_time;
}
