/*
 * Holds server addresses read once from Java system properties with built-in defaults, plus
 * mutable static state for answered questions and the current location.
 */
package com.bq.intouchandroid.app;

/**
 * 常量与服务地址；地址可用同名的 Java 系统属性改写
 */
public class AppConst {
    //后台接口地址
    public static final String BASE_URL = System.getProperty("intouch.baseUrl", "http://203.0.113.10/");
    //OSS 临时凭证地址
    public static final String STS_SERVER_URL = System.getProperty("intouch.stsUrl", "https://203.0.113.10:8003/aliyun");
    //OSS 服务地址
    public static final String OSS_ENDPOINT = System.getProperty("intouch.ossEndpoint", "https://oss-cn-hangzhou.aliyuncs.com");
    //微信接口地址
    public static final String WEIXIN_BASE_URL = System.getProperty("intouch.weixinUrl", "https://api.weixin.qq.com/");
    //微信开放平台给本应用的 AppID 与 AppSecret
    public static final String WEIXIN_APP_ID = System.getProperty("intouch.weixinAppId", "");
    /**
     * Like the addresses above, fixed when the class first loads; setting the property afterwards
     * changes nothing.
     */
    public static final String WEIXIN_APP_SECRET = System.getProperty("intouch.weixinSecret", "");
    //已回答的问题数
    public static int QUESTION_NUMBER = 0;
    //当前位置
    public static String LOCATION_Latitude = "";
    /**
     * These location values are plain public statics that any code may overwrite.
     */
    public static String LOCATION_Longitude = "";
    public static String LOCATION_Height = "";
}
