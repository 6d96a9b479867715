package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 随机推荐关注的用户
 */
public class Attention extends Entity {
    private String photo;//用户头像

    public String getPhoto() {
        return photo;
    }
}
