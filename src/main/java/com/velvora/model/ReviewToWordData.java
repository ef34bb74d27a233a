/*
 * Values are fixed by the constructor and only read back through getters, since there are no
 * setters.
 */
package com.velvora.model;

/**
 * The word a review answered wrongly, handed to its meaning page.
 */
public class ReviewToWordData {

    private String wordString;
    private String soundmarkString;
    private int currentPosition;
    private String wguid;
    /**
     * status is a string here, while WordGroup keeps its round as an int.
     */
    private String status;
    private int total;
    private int progress;

    /**
     * total and progress are the last two arguments: new ReviewToWordData(w, s, 3, g, "2", 0, 20,
     * 5) gives currentPosition 3, total 20 and progress 5.
     */
    public ReviewToWordData(String wordString, String soundmarkString, int currentPosition, String wguid,
            String status, int isReview, int total, int progress) {
        this.wordString = wordString;
        this.soundmarkString = soundmarkString;
        this.currentPosition = currentPosition;
        this.wguid = wguid;
        this.status = status;
        this.total = total;
        this.progress = progress;
    }

    public String getWordString() {
        return wordString;
    }

    public String getSoundmarkString() {
        return soundmarkString;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String getWguid() {
        return wguid;
    }

    public String getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public int getProgress() {
        return progress;
    }
}
