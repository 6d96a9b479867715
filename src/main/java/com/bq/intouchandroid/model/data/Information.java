package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 完善个人信息的返回参数类
 */
public class Information extends Entity {
    private String jsonrpc;
    private boolean result;//是否成功

    public String getJsonrpc() {
        return jsonrpc;
    }

    public boolean isResult() {
        return result;
    }
}
