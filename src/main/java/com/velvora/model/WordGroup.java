/*
 * Parcelable bean for a review group. writeToParcel writes the scalar fields, and CREATOR, a
 * WordGroupCreator, rebuilds a group from a parcel, so the two must agree on order.
 */
package com.velvora.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One group due for review. status is its round: 1 while first learned, 2 to 7 for the six review
 * rounds. temp_status is today's state of the round: 0 not started, 1 started, 2 done.
 * word_list holds the group's words to show and is not parcelled.
 */
public class WordGroup implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild parcelled WordGroups.
     */
    public static final Parcelable.Creator<WordGroup> CREATOR = new WordGroupCreator();

    public String wguid;
    public int wgid_display;
    /**
     * For example, status 3 is the second of the six review rounds.
     */
    public int status;
    public int days;
    public int total;
    public int passed;
    public int temp_status;
    public List<String> word_list;

    public String getWguid() {
        return wguid;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public int getTemp_status() {
        return temp_status;
    }

    public void setTemp_status(int temp_status) {
        this.temp_status = temp_status;
    }

    public List<String> getWord_list() {
        return word_list;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes the fields in the order WordGroupCreator reads them.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order: wguid, then wgid_display, status, days, total, passed and temp_status as ints; a
        // new field must be added at the same place in both writer and reader.
        out.writeString(wguid);
        out.writeInt(wgid_display);
        out.writeInt(status);
        out.writeInt(days);
        out.writeInt(total);
        out.writeInt(passed);
        out.writeInt(temp_status);
    }
}
