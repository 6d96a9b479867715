package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 通讯录好友
 */
public class Contacts extends Entity {
    private String id;//好友id
    private String friendName;//好友名字
    private String friendPhoto;//好友头像
    private String friendEasemobUserId;//好友环信id
    private String consequenceScore;//影响力
    private String createTime;//成为好友的时间
    private String distance;//距离
    private String firstLetter;//名字拼音首字母(本地设置)

    public String getId() {
        return id;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendPhoto() {
        return friendPhoto;
    }

    public String getFriendEasemobUserId() {
        return friendEasemobUserId;
    }

    public String getConsequenceScore() {
        return consequenceScore;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
