/*
 * Bean with getters and setters; status is a string, so success is a comparison with "1", and
 * message matters only when it differs.
 */
package com.velvora.model;

import java.io.Serializable;

/**
 * The upload result: status "1" on success, otherwise message says why.
 */
@SuppressWarnings("serial")
public class UploadPhotoData implements Serializable {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
