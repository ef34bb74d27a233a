/*
 * A plain data holder for one stored word group, with getters and setters that do no checks or
 * conversions, so every field is null until it is set. The counts total and passed are kept as
 * strings here, while WordStudyingData carries the same fields with int counts.
 */
package com.velvora.model;

import java.util.List;

/**
 * A stored word group. known_words and new_words are JSON arrays of word ids, kept as text.
 */
public class WordGroupBean {

    private String wguid;
    private String status;
    /**
     * Kept as text, so any arithmetic on it needs a parse first.
     */
    private String total;
    private String passed;
    private String known_words;
    private String new_words;
    /**
     * Set independently of the id lists in known_words and new_words; nothing here derives one
     * from the other.
     */
    private List<WordBean> words;

    public String getWguid() {
        return wguid;
    }

    public void setWguid(String wguid) {
        this.wguid = wguid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }

    public String getKnown_words() {
        return known_words;
    }

    public void setKnown_words(String known_words) {
        this.known_words = known_words;
    }

    public String getNew_words() {
        return new_words;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public List<WordBean> getWords() {
        return words;
    }

    public void setWords(List<WordBean> words) {
        this.words = words;
    }
}
