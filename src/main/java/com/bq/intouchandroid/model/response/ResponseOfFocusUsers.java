/*
 * Envelope holding a jsonrpc string and a list of FocusUsers entries. The accessors share the same
 * list reference with callers, and an unset result reads as null rather than as an empty list.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.FocusUsers;

import java.util.ArrayList;

/**
 * 获取符合条件的关注范围里的用户列表的返回参数类
 */
public class ResponseOfFocusUsers extends Entity {
    
    private String jsonrpc;
    private ArrayList<FocusUsers> result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public ArrayList<FocusUsers> getResult() {
        return result;
    }
    
    public void setResult(ArrayList<FocusUsers> result) {
        this.result = result;
    }
}
