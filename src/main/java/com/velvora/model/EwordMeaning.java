/*
 * Bean for one e_word_meaning row, with setters for every column; only pos and text can be read
 * back, the same pair that Mean holds.
 */
package com.velvora.model;

/**
 * A row of e_word_meaning.
 */
public class EwordMeaning {

    /**
     * The int fields default to 0 and the strings to null until their setters are called.
     */
    private int word_id;
    private String lang;
    private int meaning_id;
    private String pos;
    /**
     * text is the meaning itself and pos its part of speech, as in Mean.
     */
    private String text;
    private String create_time;
    private String update_time;
    private int is_active;

    public void setWord_id(int word_id) {
        this.word_id = word_id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMeaning_id(int meaning_id) {
        this.meaning_id = meaning_id;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }
}
