/*
 * Parcelable creator that rebuilds a WordGroup from a Parcel by reading one string and then six
 * ints.
 */
package com.velvora.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WordGroupCreator implements Parcelable.Creator<WordGroup> {
    @Override
    public final WordGroup createFromParcel(Parcel in) {
        // Reads must follow the exact order used when writing: wguid, wgid_display, status, days,
        // total, passed, temp_status. Any mismatch shifts every later field.
        WordGroup wordGroup = new WordGroup();
        wordGroup.wguid = in.readString();
        wordGroup.wgid_display = in.readInt();
        wordGroup.status = in.readInt();
        wordGroup.days = in.readInt();
        wordGroup.total = in.readInt();
        wordGroup.passed = in.readInt();
        wordGroup.temp_status = in.readInt();
        return wordGroup;
    }

    @Override
    public final WordGroup[] newArray(int size) {
        // Every slot in the returned array starts as null.
        return new WordGroup[size];
    }
}
