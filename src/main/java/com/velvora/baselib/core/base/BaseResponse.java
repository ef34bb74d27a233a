/*
 * The base class for reply models, with public accessors for the numeric status and the
 * community-ban flag, kept as text. Field names keep the reply's own key spelling, as in
 * status_code.
 */
package com.velvora.baselib.core.base;

import java.io.Serializable;

/**
 * The status fields that every server reply carries.
 */
public class BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status_code;
    private String is_community_banned;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getIs_community_banned() {
        return is_community_banned;
    }

    public void setIs_community_banned(String is_community_banned) {
        this.is_community_banned = is_community_banned;
    }
}
