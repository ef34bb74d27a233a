/*
 * Posted on EventBus by OfflineDataService after word_update_complete is written, so complete
 * always matches that preference.
 */
package com.velvora.easyofflinelib.model;

/**
 * Posted when the offline word data was loaded; complete says whether it is ready.
 */
public class SyncMessageEvent {

    private final boolean complete;

    public SyncMessageEvent(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
