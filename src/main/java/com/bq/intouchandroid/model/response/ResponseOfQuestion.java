/*
 * Envelope holding a jsonrpc string and a list of Question items. The getter returns the live
 * list, so callers that modify it change this envelope, and an unset list reads as null.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.Question;

import java.util.ArrayList;

/**
 * 意见反馈真题返回类
 */
public class ResponseOfQuestion extends Entity {
    
    private String jsonrpc;
    private ArrayList<Question> result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public ArrayList<Question> getResult() {
        return result;
    }
    
    public void setResult(ArrayList<Question> result) {
        this.result = result;
    }
}
