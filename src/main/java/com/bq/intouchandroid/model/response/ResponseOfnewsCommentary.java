/*
 * Holds a JSON-RPC reply whose result pairs a list of newsCommentaryMessageList items with an int
 * count. The nested class is itself named result, so the outer getter and setter spell its type as
 * ResponseOfnewsCommentary.result to keep it apart from the field of the same name.
 */
package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;
import com.bq.intouchandroid.model.data.newsCommentaryMessageList;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 新闻评论实体
 */

public class ResponseOfnewsCommentary extends Entity {

    private String jsonrpc;
    private result result;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public ResponseOfnewsCommentary.result getResult() {
        return result;
    }

    public void setResult(ResponseOfnewsCommentary.result result) {
        this.result = result;
    }

    public class result implements Serializable {
        private ArrayList<newsCommentaryMessageList> newsCommentaryMessageList;
        /**
         * The count defaults to 0 when it is never set. It is stored apart from the list, so
         * nothing here ties it to the list's size.
         */
        private int count;

        public ArrayList<newsCommentaryMessageList> getNewsCommentaryMessageList() {
            return newsCommentaryMessageList;
        }

        public void setNewsCommentaryMessageList(ArrayList<com.bq.intouchandroid.model.data.newsCommentaryMessageList> newsCommentaryMessageList) {
            this.newsCommentaryMessageList = newsCommentaryMessageList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
