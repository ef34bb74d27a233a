/*
 * Filled by EventLogService and stored through BehaviorRecordDao; the fields match the t_behavior
 * columns.
 */
package com.velvora.easyofflinelib.model;

/**
 * One user action waiting in t_behavior; parameters is JSON text.
 */
public class BehaviorBean {
    public String uid;
    public String event_code;
    public String happen_time;
    public String parameters;
}
