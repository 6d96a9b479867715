package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心信息：登录结果与个人主页共用
 */
public class UserCenterInfo extends Entity {
    private String id;
    private String name;
    private String photo;
    private String token;
    private boolean isFirstLogin;
    private String easemobUserId;
    private String easemobPwd;
    private String inTouchId;
    private String consequenceScore;
    //个性签名
    private String comment;
    private int attentionQuantity;
    private int fansQuantity;
    private int likeQuantity;
    //生日 yyyy-MM-dd
    private String birthday;
    private ArrayList<String> pictureList;
    private List<label> labelList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getToken() {
        return token;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public String getEasemobUserId() {
        return easemobUserId;
    }

    public String getEasemobPwd() {
        return easemobPwd;
    }

    public String getInTouchId() {
        return inTouchId;
    }

    public String getConsequenceScore() {
        return consequenceScore;
    }

    public String getComment() {
        return comment;
    }

    public int getAttentionQuantity() {
        return attentionQuantity;
    }

    public int getFansQuantity() {
        return fansQuantity;
    }

    public int getLikeQuantity() {
        return likeQuantity;
    }

    public String getBirthday() {
        return birthday;
    }

    public ArrayList<String> getPictureList() {
        return pictureList;
    }

    public List<label> getLabelList() {
        return labelList;
    }
}
