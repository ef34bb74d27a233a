/*
 * Bundles the daily message and the exam countdown in one Serializable object.
 */
package com.velvora.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class HomeData implements Serializable {
    public HomeDailyMessage daily_message;
    public HomeLimitTime limit_time;
}
