package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

import java.util.ArrayList;

/**
 * 新闻评论
 */
public class newsCommentaryMessageList extends Entity {
    private String newsCommentaryID;//评论id
    private String userName;//评论人名字
    private String photo;//评论人头像
    private String creationTime;//评论时间
    private String commentContent;//评论内容
    private int likeQuantity;//点赞数
    private boolean isLike;//是否已点赞
    private ArrayList<byNewsCommentaryMessage> byNewsCommentaryMessageList;//回复列表

    public String getNewsCommentaryID() {
        return newsCommentaryID;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getLikeQuantity() {
        return likeQuantity;
    }

    public void setLikeQuantity(int likeQuantity) {
        this.likeQuantity = likeQuantity;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public ArrayList<byNewsCommentaryMessage> getByNewsCommentaryMessageList() {
        return byNewsCommentaryMessageList;
    }
}
