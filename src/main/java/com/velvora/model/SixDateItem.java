/*
 * Serializable response model that extends BaseResponse and holds uid, wtid, a last_modified
 * string and a list of SixDate entries. Each field is reached through a plain getter and setter
 * with no checks or copying.
 */
package com.velvora.model;

import java.io.Serializable;
import java.util.List;

import com.velvora.baselib.core.base.BaseResponse;

public class SixDateItem extends BaseResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -6296912406277336773L;

    private int uid;

    private int wtid;

    private String last_modified;

    private List<SixDate> agenda_list;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getWtid() {
        return wtid;
    }

    public void setWtid(int wtid) {
        this.wtid = wtid;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(String last_modified) {
        this.last_modified = last_modified;
    }

    /**
     * Returns the stored list reference, so a caller that edits the list edits this object; the
     * value stays null until it is set.
     */
    public List<SixDate> getAgenda_list() {
        return agenda_list;
    }

    public void setAgenda_list(List<SixDate> agenda_list) {
        this.agenda_list = agenda_list;
    }


}
