package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 随机推荐关注的用户
 */
public class Attention extends Entity {
    private String id;//用户id
    private String name;//用户名字
    private String photo;//用户头像

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
