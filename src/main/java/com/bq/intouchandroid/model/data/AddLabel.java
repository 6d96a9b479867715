/*
 * Reply to adding or deleting a label: the jsonrpc field and a result flag, read through getters.
 */
package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 添加/删除标签的返回参数类
 */
public class AddLabel extends Entity {
    private String jsonrpc;
    private boolean result;//是否成功

    public String getJsonrpc() {
        return jsonrpc;
    }

    public boolean isResult() {
        return result;
    }
}
