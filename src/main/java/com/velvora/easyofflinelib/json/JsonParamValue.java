/*
 * fastjson calls toJSONString on a JSONAware value and writes the result unquoted, so json must
 * already be valid JSON text.
 */
package com.velvora.easyofflinelib.json;

import com.alibaba.fastjson.JSONAware;

/**
 * A JSON text that fastjson writes as it is, not as a quoted string.
 */
public class JsonParamValue implements JSONAware {

    private final String json;

    public JsonParamValue(String json) {
        this.json = json;
    }

    @Override
    public String toJSONString() {
        return json;
    }
}
