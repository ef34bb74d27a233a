/*
 * Bean with plain getters and setters and no logic; FilterWordData keeps a list of them.
 */
package com.velvora.model;

import java.util.List;

/**
 * A word offered to the filter. Only wid comes from the study store; the rest is filled from the
 * word database.
 */
public class CadicatesBean {

    private int wid;
    private String word;
    private String phonetic;
    /**
     * means stays null until setMeans is called, and getMeans returns the list held, not a copy.
     */
    private List<Mean> means;

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public List<Mean> getMeans() {
        return means;
    }

    public void setMeans(List<Mean> means) {
        this.means = means;
    }
}
