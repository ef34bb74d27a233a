/*
 * last_upload_time is a long; cet holds one PracticeData per question type.
 */
package com.velvora.model;

import java.util.List;

/**
 * The user's progress per question type, and the time of the newest record it counts.
 */
public class PracticeBean {
    public long last_upload_time;
    public List<PracticeData> cet;
}
