package com.velvora.utils;

/**
 * Whether a word group is being saved, so that a second tap does not save it again.
 */
public final class StudyStateUtils {

    private static boolean busy;

    private StudyStateUtils() {
    }

    public static void reset() {
        busy = false;
    }

    public static boolean isBusy() {
        return busy;
    }
}
