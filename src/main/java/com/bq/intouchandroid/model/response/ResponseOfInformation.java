/*
 * Envelope pairing a jsonrpc string with a single Square feed item, unlike ResponseOfSquare, which
 * holds a list; the result is null until set.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.Square;

/**
 * 广场动态的返回参数类
 */
public class ResponseOfInformation extends Entity {
    
    private String jsonrpc;
    private Square result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public Square getResult() {
        return result;
    }
    
    public void setResult(Square result) {
        this.result = result;
    }
}
