/*
 * Response model that holds an UploadPhotoData payload behind a getter and setter. Its toString
 * prints only data, using that type's own toString, and shows "null" when data is unset.
 */
package com.velvora.model;

import com.velvora.baselib.core.base.BaseResponse;

public class UploadPhotoResponse extends BaseResponse {

    private static final long serialVersionUID = -8586315926024060898L;

    private UploadPhotoData data;

    public UploadPhotoData getData() {
        return data;
    }

    public void setData(UploadPhotoData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UploadPhotoResponse [data=" + data + "]";
    }

}
