package com.bq.intouchandroid.model.response;

/**
 * 服务器json返回数据
 */

public class baseresponse {
}
