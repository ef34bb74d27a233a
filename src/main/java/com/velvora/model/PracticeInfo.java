/*
 * is_success is a string; data carries the progress itself.
 */
package com.velvora.model;

/**
 * Reply of the practice progress upload.
 */
public class PracticeInfo {
    public String is_success;
    public PracticeBean data;
}
