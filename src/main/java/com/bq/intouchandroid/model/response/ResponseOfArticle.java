package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;

/**
 * 文章内容的返回参数类
 */
public class ResponseOfArticle extends Entity {

    private String jsonrpc;
    private String result;//文章html内容

    public String getJsonrpc() {
        return jsonrpc;
    }

    public String getResult() {
        return result;
    }
}
