package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 关注/粉丝用户
 */
public class FocusUsers extends Entity {
    private String id;//用户id
    private String name;//用户名字
    private String photo;//用户头像
    private String consequenceScore;//影响力
    private String comment;//个性签名

    public String getId() {
        return id;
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

    public String getComment() {
        return comment;
    }
}
