package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 微信授权返回参数类
 */
public class WXMode extends Entity {
    private String access_token;//接口调用凭证
    private int expires_in;//凭证超时时间(秒)
    private String refresh_token;//刷新凭证
    private String openid;//授权用户唯一标识
    private String scope;//授权作用域
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
