/*
 * A NewWord as key, together with its lists of meanings and instances.
 */
package com.velvora.easyofflinelib.model;

import java.util.List;

public class NewWordDetail {
    public NewWord key;
    public List<NewWordMeaning> meanings;
    public List<NewWordInstance> instances;
}
