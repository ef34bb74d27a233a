/*
 * Bean with getters and setters only; it is the item type of the means and selection_text lists in
 * the other beans.
 */
package com.velvora.model;

/**
 * One meaning of a word: its part of speech and the meaning text.
 */
public class Mean {

    private String pos;
    private String text;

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
}
