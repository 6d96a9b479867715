/*
 * Holds one system message, read through getters only: sender name and photo, message time as a
 * string, and text.
 */
package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * APP系统消息
 */
public class APPInformation extends Entity {
    private String userName;//发送人名字
    private String photo;//发送人头像
    private String businessDate;//消息时间
    private String content;//消息内容

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    public String getContent() {
        return content;
    }
}
