/*
 * Carries a user's influence figures: a user ID, a jump URL, and the total and yesterday's total
 * influence. The totals are kept as Strings, so any arithmetic or comparison needs the caller to
 * parse them first, and null or non-numeric text passes through unchanged.
 */
package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

public class MyInfluence extends Entity {
    
    private String userID;
    private String jumpURL;
    private String totalInfluence;
    private String yesterdayTotalInfluence;
    
    public String getUserID() {
        return userID;
    }
    
    public void setUserID(String userID) {
        this.userID = userID;
    }
    
    public String getJumpURL() {
        return jumpURL;
    }
    
    public void setJumpURL(String jumpURL) {
        this.jumpURL = jumpURL;
    }
    
    public String getTotalInfluence() {
        return totalInfluence;
    }
    
    public void setTotalInfluence(String totalInfluence) {
        this.totalInfluence = totalInfluence;
    }
    
    public String getYesterdayTotalInfluence() {
        return yesterdayTotalInfluence;
    }
    
    public void setYesterdayTotalInfluence(String yesterdayTotalInfluence) {
        this.yesterdayTotalInfluence = yesterdayTotalInfluence;
    }
}
