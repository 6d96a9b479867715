package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 人脉关系
 */
public class YourRelationship extends Entity {
    private String friendPhoto;//好友头像

    public String getFriendPhoto() {
        return friendPhoto;
    }
}
