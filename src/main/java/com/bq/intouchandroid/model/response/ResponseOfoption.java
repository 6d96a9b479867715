/*
 * Holds a JSON-RPC reply whose result is a single Optionresult object, next to the protocol
 * version string. The accessors only read and replace the two fields.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.Optionresult;

/**
 * 授权密钥返回数据
 */

public class ResponseOfoption extends Entity {

    private String jsonrpc;
    private Optionresult result;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public Optionresult getResult() {
        return result;
    }

    public void setResult(Optionresult result) {
        this.result = result;
    }
}
