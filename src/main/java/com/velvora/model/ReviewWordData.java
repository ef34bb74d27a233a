/*
 * Holder with no setters: the constructor stores wguid and isReview, and only their getters
 * follow.
 */
package com.velvora.model;

/**
 * The group a review session is opened for.
 */
public class ReviewWordData {

    private String wguid;
    private int isReview;

    public ReviewWordData(String wguid, boolean finished, int isReview) {
        this.wguid = wguid;
        this.isReview = isReview;
    }

    public String getWguid() {
        return wguid;
    }

    public int getIsReview() {
        return isReview;
    }
}
