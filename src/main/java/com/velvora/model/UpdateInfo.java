/*
 * Response model that carries an UpdateDetailInfo payload in data, alongside the BaseResponse
 * fields.
 */
package com.velvora.model;

import java.io.Serializable;

import com.velvora.baselib.core.base.BaseResponse;

@SuppressWarnings("serial")
public class UpdateInfo extends BaseResponse implements Serializable {
    public UpdateDetailInfo data;
}
