/*
 * Holds a JSON-RPC reply whose result is a list of WonThePraise items. The jsonrpc field carries
 * the protocol version string, and the two accessor pairs only read and replace these fields.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.WonThePraise;

import java.util.ArrayList;

/**
 * 获赞消息实体
 */

public class ResponseOfWonThePraise extends Entity {

    private String jsonrpc;
    private ArrayList<WonThePraise> result;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public ArrayList<WonThePraise> getResult() {
        return result;
    }

    public void setResult(ArrayList<WonThePraise> result) {
        this.result = result;
    }
}
