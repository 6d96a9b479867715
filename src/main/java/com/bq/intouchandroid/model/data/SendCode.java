package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 发送验证码的返回参数类
 */
public class SendCode extends Entity {
    private String jsonrpc;
    private RESULT result;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public RESULT getResult() {
        return result;
    }

    /**
     * 发送结果
     */
    public static class RESULT extends Entity {
        private boolean success;//是否发送成功

        public boolean isSuccess() {
            return success;
        }
    }
}
