package com.bq.intouchandroid.api;

import com.bq.intouchandroid.model.data.WXMode;
import com.bq.intouchandroid.model.data.WXUserInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 请求微信 接口
 */

public interface WeixinApi {
    //获取授权
    @GET("sns/oauth2/access_token")
    Observable<WXMode> GetAccessToken(@Query("appid") String appid,
                                      @Query("secret") String secret,
                                      @Query("code") String code,
                                      @Query("grant_type") String grant_type);
    /**
     * 获取授权状态
     * @param access_token
     * @param openid
     * @return
     */
    @GET("sns/auth")
    Observable<WXUserInfo> Getauth(@Query("access_token") String access_token,
                                     @Query("openid") String openid
                                     );
    //获取用户信息
    @GET("sns/userinfo")
    Observable<WXUserInfo> GetUserInfo(@Query("access_token") String access_token,
                                   @Query("openid") String openid
                                   );
}
