package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

import java.util.ArrayList;
import java.util.List;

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
     * 个人资料
     */
    public static class RESULT extends Entity {
        private String name;
        private String photo;
        private int age;
        private String sex;//男/女
        //生日 yyyy-MM-dd
        private String birthday;
        private String constellation;//星座
        private String inTouchId;
        private String consequenceScore;
        //个性签名
        private String comment;
        private int attentionQuantity;
        private int fansQuantity;
        private int likeQuantity;
        private ArrayList<String> pictureList;
        private List<label> labelList;

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public int getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getConstellation() {
            return constellation;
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

        public ArrayList<String> getPictureList() {
            return pictureList;
        }

        public List<label> getLabelList() {
            return labelList;
        }
    }
}
