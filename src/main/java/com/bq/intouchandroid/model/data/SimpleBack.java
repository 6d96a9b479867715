package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 简单的返回参数类(只读取是否成功)
 */
public class SimpleBack extends Entity {
    private String jsonrpc;
    private boolean result;//是否成功

    public String getJsonrpc() {
        return jsonrpc;
    }

    public boolean isResult() {
        return result;
    }
}
