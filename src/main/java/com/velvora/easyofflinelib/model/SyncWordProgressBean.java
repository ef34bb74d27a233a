/*
 * is_success is text, and data takes a second parse to become a SyncWordProgressDataBean.
 */
package com.velvora.easyofflinelib.model;

/**
 * Reply of the word progress upload; data is the JSON text of a SyncWordProgressDataBean.
 */
public class SyncWordProgressBean {
    public String is_success;
    public String data;
}
