/*
 * Holds a jsonrpc string beside a UserCenterInfo result; each accessor reads or writes one field
 * directly, with no checks and no copying of the result object.
 */
package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 个人登录的返回参数类
 */
public class Login extends Entity {
    
    private String jsonrpc;
    private UserCenterInfo result;
    
    public String getJsonrpc() {
        return jsonrpc;
    }
    
    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }
    
    public UserCenterInfo getResult() {
        return result;
    }
    
    public void setResult(UserCenterInfo result) {
        this.result = result;
    }
}
