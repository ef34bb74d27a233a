/*
 * Keeps one static flag that acts as a test-and-set guard across the whole process.
 */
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

    /**
     * Whether a save is already under way; the first call marks one as under way until reset().
     */
    public static boolean isBusy() {
        // Returns the old value and sets the flag in the same call, so only the first caller after
        // reset() sees false.
        boolean wasBusy = busy;
        busy = true;
        return wasBusy;
    }
}
