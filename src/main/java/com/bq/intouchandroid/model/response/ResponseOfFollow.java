package com.bq.intouchandroid.model.response;

import com.bq.intouchandroid.model.Entity;

/**
 * 关注/点赞/评论等操作的返回参数类
 */
public class ResponseOfFollow extends Entity {

    private String jsonrpc;
    private Boolean result;//操作是否成功
    private ERROR error;//错误信息

    public String getJsonrpc() {
        return jsonrpc;
    }

    public Boolean getResult() {
        return result;
    }

    public ERROR getError() {
        return error;
    }

    /**
     * 错误信息
     */
    public static class ERROR extends Entity {
        private String message;//错误说明

        public String getMessage() {
            return message;
        }
    }
}
