/*
 * Response model that carries a HomeData payload in data, alongside the inherited BaseResponse
 * fields.
 */
package com.velvora.model;

import java.io.Serializable;

import com.velvora.baselib.core.base.BaseResponse;

@SuppressWarnings("serial")
public class HomeInfo extends BaseResponse implements Serializable {
    public HomeData data;
}
