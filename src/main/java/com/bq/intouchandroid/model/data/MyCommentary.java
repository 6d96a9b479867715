/*
 * Holds one comment record as flat fields: the comment text, the commenter's ID, name and photo,
 * and the ID and picture of the post being commented on. Every accessor reads or writes exactly
 * one field with no validation, so null strings pass straight through. Related IDs are never
 * cross-checked against each other.
 */
package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

public class MyCommentary extends Entity {
	
	private String commentContent;//评论内容
	private String informationPic;//被评论的动态配图
	private String newsCommentaryID;//评论系统id
	private String informationID;//被评论的动态id
	private String userID;//评论人的ID
	private String userName;//评论人的名字
	private String photo;//评论人的头像
	/**
	 * subjectID and subjectUserID are stored independently of informationID and userID; nothing
	 * here links or compares them.
	 */
	private String subjectID;
	private String subjectUserID;
	/**
	 * A primitive int, so a record that never sets it reads as 0 rather than null, unlike the
	 * String fields around it.
	 */
	private int commentType;//评论的类型
	private String messageType;
	
	public int getCommentType() {
		return commentType;
	}
	
	/**
	 * Any int is accepted, including negatives; no range is enforced here.
	 */
	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}
	
	public String getSubjectID() {
		return subjectID;
	}
	
	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}
	
	public String getSubjectUserID() {
		return subjectUserID;
	}
	
	public void setSubjectUserID(String subjectUserID) {
		this.subjectUserID = subjectUserID;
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
	
	public String getUserID() {
		return userID;
	}
	
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	public String getCommentContent() {
		return commentContent;
	}
	
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	
	public String getInformationPic() {
		return informationPic;
	}
	
	public void setInformationPic(String informationPic) {
		this.informationPic = informationPic;
	}
	
	public String getNewsCommentaryID() {
		return newsCommentaryID;
	}
	
	public void setNewsCommentaryID(String newsCommentaryID) {
		this.newsCommentaryID = newsCommentaryID;
	}
	
	public String getInformationID() {
		return informationID;
	}
	
	public void setInformationID(String informationID) {
		this.informationID = informationID;
	}
	
	public String getMessageType() {
		return messageType;
	}
	
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
}
