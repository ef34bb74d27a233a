/*
 * Bean for one option; unlike AnswerInfo, is_right here is a boolean, so it is false until
 * setIs_right is called.
 */
package com.velvora.model;

import java.util.List;

/**
 * One option of a review question: its number, whether it is the right one, and the meanings
 * it shows.
 */
public class Question {

    private String select_num;
    private boolean is_right;
    /**
     * Each item is a Mean with a part of speech and text; the getter returns the list held, not a
     * copy.
     */
    private List<Mean> selection_text;

    public String getSelect_num() {
        return select_num;
    }

    public void setSelect_num(String select_num) {
        this.select_num = select_num;
    }

    public boolean getIs_right() {
        return is_right;
    }

    public void setIs_right(boolean is_right) {
        this.is_right = is_right;
    }

    public List<Mean> getSelection_text() {
        return selection_text;
    }

    public void setSelection_text(List<Mean> selection_text) {
        this.selection_text = selection_text;
    }
}
