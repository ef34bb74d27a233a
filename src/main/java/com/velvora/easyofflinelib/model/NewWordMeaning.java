/*
 * One meaning of a word in a NewWordDetail: its pos and its text.
 */
package com.velvora.easyofflinelib.model;

public class NewWordMeaning {
    public String pos;
    public String text;
}
