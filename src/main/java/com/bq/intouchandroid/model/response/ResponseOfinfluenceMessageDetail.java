/*
 * Holds a JSON-RPC reply whose result is a wrapper object rather than a bare list. The
 * influenceMessageDetail items sit one level down, inside the inner influenceList.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.influenceMessageDetail;

import java.util.ArrayList;

/**
 * 影响APP消息列表
 */

public class ResponseOfinfluenceMessageDetail extends Entity {

    private String jsonrpc;
    private influenceList result;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public influenceList getResult() {
        return result;
    }

    public void setResult(influenceList result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing reply object. It only wraps
     * the list of details that the result field points to.
     */
    public class influenceList extends Entity {
        private ArrayList<influenceMessageDetail> influenceMessageDetailList;

        public ArrayList<influenceMessageDetail> getInfluenceMessageDetailList() {
            return influenceMessageDetailList;
        }

        public void setInfluenceMessageDetailList(ArrayList<influenceMessageDetail> influenceMessageDetailList) {
            this.influenceMessageDetailList = influenceMessageDetailList;
        }
    }


}
