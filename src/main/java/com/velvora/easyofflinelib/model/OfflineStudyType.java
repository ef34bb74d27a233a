/*
 * getName gives each constant's own text, word_select or word_event. name() would still give
 * WORDSELECT or WORDEVENT.
 */
package com.velvora.easyofflinelib.model;

/**
 * The type of a word learning record: building a group from the filter, or a study or review
 * session.
 */
public enum OfflineStudyType {
    WORDSELECT("word_select"),
    WORDEVENT("word_event");

    private final String name;

    OfflineStudyType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
