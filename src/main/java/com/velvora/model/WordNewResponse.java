/*
 * Response model for new-word learning that holds a WordNewData payload. Its toString prints only
 * data, via that type's toString.
 */
package com.velvora.model;

import com.velvora.baselib.core.base.BaseResponse;

/**
 * 单词学习 新词学习接口响应
 */
public class WordNewResponse extends BaseResponse {

    private static final long serialVersionUID = -7679525701535739688L;

    private WordNewData data;

    public WordNewData getData() {
        return data;
    }

    public void setData(WordNewData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "WordNewResponse [data=" + data + "]";
    }

}
