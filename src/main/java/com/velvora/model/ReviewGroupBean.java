/*
 * Wraps one ArrayList of WordGroup; the getter hands back that same list, which is null until set.
 */
package com.velvora.model;

import java.util.ArrayList;

/**
 * The groups due for review today.
 */
public class ReviewGroupBean {

    private ArrayList<WordGroup> w_groups;

    public ArrayList<WordGroup> getW_groups() {
        return w_groups;
    }

    public void setW_groups(ArrayList<WordGroup> w_groups) {
        this.w_groups = w_groups;
    }
}
