/*
 * Response model for the word new-learning check that holds a WordNewCheckData payload. Its
 * toString prints only data, via that type's toString.
 */
package com.velvora.model;

import com.velvora.baselib.core.base.BaseResponse;

/**
 * 单词新学验证接口响应
 */
public class WordNewCheckResponse extends BaseResponse {

    private static final long serialVersionUID = 7718499797836295270L;

    private WordNewCheckData data;

    public WordNewCheckData getData() {
        return data;
    }

    public void setData(WordNewCheckData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "WordNewCheckResponse [data=" + data + "]";
    }

}
