/*
 * A plain holder whose fields match the t_osr columns; start_time and finish_time stay text.
 */
package com.velvora.easyofflinelib.model;

/**
 * One learning record waiting in t_osr: its type, the user, when it started and finished, and its
 * parameters as JSON text.
 */
public class OsrBean {
    public String uid;
    public String type;
    public String start_time;
    public String finish_time;
    public String parameters;
}
