package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

import java.util.ArrayList;

/**
 * 微信用户信息
 */
public class WXUserInfo extends Entity {
    private String openid;
    private String nickname;//昵称
    private int sex;//性别 1为男 2为女 0为未知
    private String province;//省份
    private String city;//城市
    private String country;//国家
    private String headimgurl;//头像
    private ArrayList<String> privilege;//特权信息
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public ArrayList<String> getPrivilege() {
        return privilege;
    }

    public String getUnionid() {
        return unionid;
    }
}
