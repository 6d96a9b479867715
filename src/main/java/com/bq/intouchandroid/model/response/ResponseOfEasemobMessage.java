/*
 * Envelope pairing a jsonrpc string with one EasemobMessage result, stored and returned by
 * reference with no validation; the result is null until it is set.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.EasemobMessage;

/**
 * 环信消息的返回参数类
 */
public class ResponseOfEasemobMessage extends Entity {
    
    private String jsonrpc;
    private EasemobMessage result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public EasemobMessage getResult() {
        return result;
    }
    
    public void setResult(EasemobMessage result) {
        this.result = result;
    }
}
