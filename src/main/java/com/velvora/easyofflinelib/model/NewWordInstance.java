/*
 * One instance of a word: an origin text and its translation.
 */
package com.velvora.easyofflinelib.model;

public class NewWordInstance {
    public String origin;
    public String translation;
}
