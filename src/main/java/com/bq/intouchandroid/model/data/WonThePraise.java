package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 获赞消息
 */
public class WonThePraise extends Entity {
    private String userName;//点赞人名字
    private String userAvatar;//点赞人头像
    private String informationAccessory;//被点赞的动态配图

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getInformationAccessory() {
        return informationAccessory;
    }
}
