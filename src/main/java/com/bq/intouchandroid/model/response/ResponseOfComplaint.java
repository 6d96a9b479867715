/*
 * Envelope holding a jsonrpc string and a list of Complaint items. The list is null until
 * setResult is called, so a missing result and an empty list are distinct states for callers.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.Complaint;

import java.util.ArrayList;

/**
 * 意见反馈真题返回类
 */
public class ResponseOfComplaint extends Entity {
    
    private String jsonrpc;
    private ArrayList<Complaint> result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public ArrayList<Complaint> getResult() {
        return result;
    }
    
    public void setResult(ArrayList<Complaint> result) {
        this.result = result;
    }
}
