package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/**
 * 评论的回复
 */
public class byNewsCommentaryMessage extends Entity {
    private String userName;//回复人名字
    private String creationTime;//回复时间
    private String commentContent;//回复内容

    public String getUserName() {
        return userName;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getCommentContent() {
        return commentContent;
    }
}
