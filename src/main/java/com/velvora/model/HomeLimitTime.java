/*
 * Both values are strings, so days must be parsed before any arithmetic.
 */
package com.velvora.model;

import java.io.Serializable;

/**
 * Days left until the exam, and its date.
 */
@SuppressWarnings("serial")
public class HomeLimitTime implements Serializable {
    public String days;
    public String time;
}
