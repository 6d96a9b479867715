/*
 * Envelope holding a jsonrpc string and a list of EasemobMessage items. The list is null until
 * setResult runs, and getResult returns the live list rather than a copy, so callers should check
 * for null.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.EasemobMessage;

import java.util.ArrayList;

/**
 * 获取环信内容的返回参数类(列表)
 */
public class ResponseOfEasemobMessageList extends Entity {
    
    private String jsonrpc;
    private ArrayList<EasemobMessage> result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public ArrayList<EasemobMessage> getResult() {
        return result;
    }
    
    public void setResult(ArrayList<EasemobMessage> result) {
        this.result = result;
    }
}
