package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 用户信息
 */
public class UserInformation extends Entity {
    private String userID;//用户id

    public String getUserID() {
        return userID;
    }
}
