package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 简单的返回参数类(不读取返回内容)
 */
public class SimpleBack extends Entity {
    private String jsonrpc;

    public String getJsonrpc() {
        return jsonrpc;
    }
}
