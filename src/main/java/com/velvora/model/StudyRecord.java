/*
 * Bean with getters and setters; is_passed is read through isIs_passed and starts false, and sec
 * starts at 0 until set.
 */
package com.velvora.model;

/**
 * One answer in a study or review session: the word, whether it was known and the seconds it took.
 */
public class StudyRecord {

    private int wid;
    private boolean is_passed;
    private int sec;

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public boolean isIs_passed() {
        return is_passed;
    }

    public void setIs_passed(boolean is_passed) {
        this.is_passed = is_passed;
    }

    public int getSec() {
        return sec;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }
}
