/*
 * Envelope holding a jsonrpc string and an ArrayList of Contacts entries. The setter keeps the
 * caller's list reference, and the getter hands back that same list, so either side's changes are
 * visible to the other.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.Contacts;

import java.util.ArrayList;

/**
 * 关注列表的返回参数类,用来获取关注列表好友的信息
 */
public class ResponseOfContactslist extends Entity {
    
    private String jsonrpc;
    private ArrayList<Contacts> result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public ArrayList<Contacts> getResult() {
        return result;
    }
    
    public void setResult(ArrayList<Contacts> result) {
        this.result = result;
    }
}
