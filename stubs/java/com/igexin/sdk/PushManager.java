package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK, which no registry serves. It registers no device with a push
 * service; initialize only gives this install a client id, which the app sends along with its
 * learning records.
 */
public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) {
            // Kept only in memory, so each process gets a new id, while Getui's id stays with the
            // install.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * Null until initialize has run, as with a client that has not registered yet.
     */
    public synchronized String getClientid(Context context) {
        return clientId;
    }
}
