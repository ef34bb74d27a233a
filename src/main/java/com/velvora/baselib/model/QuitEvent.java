/*
 * An immutable event object; the result is fixed at construction and only read back through
 * isSuccess.
 */
package com.velvora.baselib.model;

/**
 * Posted when the learning records were sent before a logout; success says whether they reached
 * the server.
 */
public class QuitEvent {

    private final boolean success;

    public QuitEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
