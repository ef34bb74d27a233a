/*
 * Wraps a single list of CadicatesBean; getCandidates returns that list itself, or null before
 * setCandidates is called.
 */
package com.velvora.model;

import java.util.List;

/**
 * The words a user has not met yet, in the order the filter shows them.
 */
public class FilterWordData {

    private List<CadicatesBean> candidates;

    public List<CadicatesBean> getCandidates() {
        return candidates;
    }

    public void setCandidates(List<CadicatesBean> candidates) {
        this.candidates = candidates;
    }
}
