/*
 * A mutable holder for the state of a first-study session, with plain getters and setters and no
 * checks. The int fields start at 0 and wguid at null until they are set.
 */
package com.velvora.model;

/**
 * Where a first-study session stands: words passed out of max in group wguid.
 */
public class WordStudyStatus {

    private int max;
    /**
     * Meant to lie in 0..max, but no setter enforces that.
     */
    private int progress;
    private int status;
    private String wguid;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWguid() {
        return wguid;
    }

    public void setWguid(String wguid) {
        this.wguid = wguid;
    }
}
