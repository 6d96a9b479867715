/*
 * Envelope holding a jsonrpc string and a list of Square feed items. The setter keeps the caller's
 * list, and the getter returns that same list, so changes made through either side are shared.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.Square;

import java.util.ArrayList;

/**
 * 广场动态的返回参数类
 */
public class ResponseOfSquare extends Entity {
    
    private String jsonrpc;
    private ArrayList<Square> result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public ArrayList<Square> getResult() {
        return result;
    }
    
    public void setResult(ArrayList<Square> result) {
        this.result = result;
    }
}
