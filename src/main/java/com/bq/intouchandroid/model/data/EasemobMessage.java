package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 环信用户信息
 */
public class EasemobMessage extends Entity {
    private String userId;//用户id
    private String easemobUserId;//环信id
    private String name;//用户名字
    private String photo;//用户头像
    private String consequenceScore;//影响力

    public String getUserId() {
        return userId;
    }

    public String getEasemobUserId() {
        return easemobUserId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getConsequenceScore() {
        return consequenceScore;
    }
}
