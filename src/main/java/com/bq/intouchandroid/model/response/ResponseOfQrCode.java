/*
 * Envelope pairing a jsonrpc string with one QrCode result; both fields are stored and returned as
 * given, and the result is null until set.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.QrCode;

/**
 * 二维码的返回参数类
 */
public class ResponseOfQrCode extends Entity {
    
    private String jsonrpc;
    private QrCode result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public QrCode getResult() {
        return result;
    }
    
    public void setResult(QrCode result) {
        this.result = result;
    }
}
