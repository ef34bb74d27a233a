/*
 * A plain holder used as the key of a NewWordDetail, with the phonetics kept as text.
 */
package com.velvora.easyofflinelib.model;

/**
 * A word of the vocabulary notebook with its American and British phonetics.
 */
public class NewWord {
    public String word;
    public String ph_am;
    public String ph_en;
}
