/*
 * Envelope holding a jsonrpc string and a list of MatchingUser entries. getResult returns the held
 * list itself, and an envelope whose result was never set returns null, so callers need a null
 * check before iterating.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.MatchingUser;

import java.util.ArrayList;

/**
 * 获取符合条件的匹配的用户列表的返回参数类
 */
public class ResponseOfGetMatchingUserList extends Entity {
    
    private String jsonrpc;
    private ArrayList<MatchingUser> result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public ArrayList<MatchingUser> getResult() {
        return result;
    }
    
    public void setResult(ArrayList<MatchingUser> result) {
        this.result = result;
    }
}
