/*
 * Three public strings: the group id, its category id and the file.
 */
package com.velvora.model;

/**
 * A downloaded listening audio file of a question group.
 */
public class AudioFile {
    public String g_id;
    public String category_id;
    public String audiofile;
}
