/*
 * Models one feed item: sender identity, text, creation time, attachment list, media type and
 * video cover, engagement counts, the viewer's follow and like flags, forwarding details and
 * advertising fields. Every accessor reads or writes one field directly. Nothing keeps related
 * fields consistent, such as isTransmit against the forward fields, or the boolean flags against
 * the counts, so callers that change one must update the others themselves.
 */
package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

import java.util.ArrayList;

/**
 * 动态的返回参数类
 */
public class Square extends Entity {
    private String id;//用户信息id
    private String userId;//发送人的id
    private String photo;//发送人的头像
    private String userName;//发送人的名字
    private String createTime;//信息创建时间
    private String content;//信息内容
    private String informationType;
    /**
     * Boxed Double, so an unset score is null, and unboxing it into a primitive double throws
     * NullPointerException.
     */
    private Double consequenceScore;
    /**
     * Also a boxed Double with the same null behaviour as consequenceScore.
     */
    private Double consequenceValue;
    /**
     * Null until set; there is no default empty list, so callers must check for null before
     * iterating.
     */
    private ArrayList<String> attachmentInfoList;
    
    private String messageType;//配图类型
    private String videoCover;//视频封面图
    
    private String type;//动态类型
    /**
     * Kept as text, so checks must compare against strings such as "1" rather than ints; any other
     * string is accepted without complaint.
     */
    private String informationCategory;//传入动态资讯 0 为 人际资讯/1为 IN+资讯 / 2 小广告
    private String advertisingType;//广告的状态
    private String advertisingUrl;//广告所展示的内容链接
    
    /**
     * These three counts are primitive ints and read 0 when never set.
     */
    private int commentQuantity;//针对 消息的 评论数
    private int likeQuantity;//针对 消息的 点赞数
    private int transmitQuantity;//针对 消息的 转发(分享)数
    
    private int joinTotal;//小广告参与数
    /**
     * Read through isAttention() and written through setAttention(); the setter name drops the is
     * prefix.
     */
    private boolean isAttention;//用来判断用户是否关注该消息
    private boolean isLike;//用来判断用户是否对消息点赞
    
    /**
     * Read through isTransmit() and written through setTransmit(), so the setter name differs from
     * the field name.
     */
    private boolean isTransmit;//转发状态
    private String transmitComment;//转发评论
    private String originalUserName;//原始信息发送人姓名
    private String forwardMessageID;//转发id
    
    private String transmitUrl;//转发链接

    public String getTransmitUrl() {
        return transmitUrl;
    }

    public void setTransmitUrl(String transmitUrl) {
        this.transmitUrl = transmitUrl;
    }

    public String getInformationType() {
        return informationType;
    }

    public void setInformationType(String informationType) {
        this.informationType = informationType;
    }

    public boolean isTransmit() {
        return isTransmit;
    }
    
    /**
     * The plain assignment works without this. because the parameter name transmit does not shadow
     * the field isTransmit.
     */
    public void setTransmit(boolean transmit) {
        isTransmit = transmit;
    }
    
    public String getTransmitComment() {
        return transmitComment;
    }
    
    public void setTransmitComment(String transmitComment) {
        this.transmitComment = transmitComment;
    }
    
    public String getOriginalUserName() {
        return originalUserName;
    }
    
    public void setOriginalUserName(String originalUserName) {
        this.originalUserName = originalUserName;
    }
    
    public String getForwardMessageID() {
        return forwardMessageID;
    }
    
    public void setForwardMessageID(String forwardMessageID) {
        this.forwardMessageID = forwardMessageID;
    }
    
    /**
     * Returns null when no score was set; assigning the result to a double unboxes it and throws
     * in that case.
     */
    public Double getConsequenceScore() {
        return consequenceScore;
    }
    
    public void setConsequenceScore(Double consequenceScore) {
        this.consequenceScore = consequenceScore;
    }
    
    public Double getConsequenceValue() {
        return consequenceValue;
    }
    
    public void setConsequenceValue(Double consequenceValue) {
        this.consequenceValue = consequenceValue;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    /**
     * Returns the held list itself, so adding or removing items through the returned reference
     * changes this object.
     */
    public ArrayList<String> getAttachmentInfoList() {
        return attachmentInfoList;
    }
    
    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setAttachmentInfoList(ArrayList<String> attachmentInfoList) {
        this.attachmentInfoList = attachmentInfoList;
    }
    
    public String getCreateTime() {
        return createTime;
    }
    
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    
    public String getContent() {
        return content;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public String getPhoto() {
        return photo;
    }
    
    public void setPhoto(String photo) {
        this.photo = photo;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    public String getUserId() {
        return userId;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public String getMessageType() {
        return messageType;
    }
    
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
    
    public String getVideoCover() {
        return videoCover;
    }
    
    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public String getInformationCategory() {
        return informationCategory;
    }
    
    public void setInformationCategory(String informationCategory) {
        this.informationCategory = informationCategory;
    }
    
    public String getAdvertisingType() {
        return advertisingType;
    }
    
    public void setAdvertisingType(String advertisingType) {
        this.advertisingType = advertisingType;
    }
    
    public String getAdvertisingUrl() {
        return advertisingUrl;
    }
    
    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }
    
    public int getCommentQuantity() {
        return commentQuantity;
    }
    
    public void setCommentQuantity(int commentQuantity) {
        this.commentQuantity = commentQuantity;
    }
    
    public int getLikeQuantity() {
        return likeQuantity;
    }
    
    public void setLikeQuantity(int likeQuantity) {
        this.likeQuantity = likeQuantity;
    }
    
    public int getTransmitQuantity() {
        return transmitQuantity;
    }
    
    public void setTransmitQuantity(int transmitQuantity) {
        this.transmitQuantity = transmitQuantity;
    }
    
    public int getJoinTotal() {
        return joinTotal;
    }
    
    public void setJoinTotal(int joinTotal) {
        this.joinTotal = joinTotal;
    }
    
    public boolean isAttention() {
        return isAttention;
    }
    
    /**
     * As with setTransmit, the parameter name differs from the field, so the bare assignment
     * targets the field.
     */
    public void setAttention(boolean attention) {
        isAttention = attention;
    }
    
    public boolean isLike() {
        return isLike;
    }
    
    /**
     * Changing the like flag leaves likeQuantity untouched; the count has to be adjusted
     * separately.
     */
    public void setLike(boolean like) {
        isLike = like;
    }
}
