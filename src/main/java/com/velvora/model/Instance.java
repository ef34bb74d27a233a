/*
 * Bean with getters and setters for an example sentence and its translation; both stay null until
 * set, and EwordInstance exposes the same two values.
 */
package com.velvora.model;

/**
 * One example sentence and its translation.
 */
public class Instance {

    private String origin;
    private String translation;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
