package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 个人资料的返回参数类
 */
public class PersonalData extends Entity {
    private String jsonrpc;
    private RESULT result;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public RESULT getResult() {
        return result;
    }

    /**
     * 个人资料：用户中心信息加上年龄、性别和星座
     */
    public static class RESULT extends UserCenterInfo {
        private int age;
        private String sex;//男/女
        private String constellation;//星座
        private String hometown;//家乡

        public int getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getHometown() {
            return hometown;
        }
    }
}
