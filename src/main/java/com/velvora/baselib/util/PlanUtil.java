/*
 * Returns one fixed plan id, the same for every user and every call.
 */
package com.velvora.baselib.util;

public final class PlanUtil {

    private PlanUtil() {
    }

    /**
     * The id of the review plan the user follows; there is one plan.
     */
    public static String getPlanId() {
        return "1";
    }
}
