/*
 * Envelope holding a jsonrpc string and a list of Attention entries. The list is kept by reference
 * and is null until setResult is called, so callers must check it before use.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.Attention;

import java.util.ArrayList;

/**
 * 随机推荐关注列表的返回参数类
 */
public class ResponseOfRandomAttention extends Entity {

    private String jsonrpc;
    private ArrayList<Attention> result;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public ArrayList<Attention> getResult() {
        return result;
    }

    public void setResult(ArrayList<Attention> result) {
        this.result = result;
    }
}
