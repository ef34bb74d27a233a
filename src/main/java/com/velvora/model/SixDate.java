/*
 * Bean pairing a date string with the per-round counts in ViewHolder; a day with several due
 * rounds holds one ViewHolder per round, such as str "status3" with i 2 for two groups.
 */
package com.velvora.model;

import java.util.List;

/**
 * One day of the review calendar: for each review round, how many groups are due that day.
 */
public class SixDate {

    private String date;
    private List<ViewHolder> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ViewHolder> getList() {
        return list;
    }

    public void setList(List<ViewHolder> list) {
        this.list = list;
    }

    /**
     * str is the round's group status, "status2" to "status7"; i is the number of groups.
     */
    public static class ViewHolder {
        public String str;
        public int i;
    }
}
