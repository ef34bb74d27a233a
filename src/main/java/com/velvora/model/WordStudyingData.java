/*
 * A mutable holder for the group being learned today, with plain accessors and no validation. It
 * mirrors WordGroupBean field for field but keeps status, total and passed as ints, so those
 * default to 0 while the strings and the list default to null.
 */
package com.velvora.model;

import java.util.List;

/**
 * The group a user is learning today. known_words and new_words are JSON arrays of word ids, kept
 * as text.
 */
public class WordStudyingData {

    private String wguid;
    private int status;
    private int total;
    /**
     * Nothing here ties passed to total or to the size of words, so a caller that needs passed ≤
     * total must check it.
     */
    private int passed;
    private String known_words;
    private String new_words;
    private List<WordBean> words;

    public String getWguid() {
        return wguid;
    }

    public void setWguid(String wguid) {
        this.wguid = wguid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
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
