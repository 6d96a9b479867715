/*
 * One selectable choice in a vote: its text, its ID, an explanatory note, a picture path and a
 * vote count. Accessors read and write single fields with no checks on any of them.
 */
package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

/*
 * @description  选项
 */
public class Option extends Entity {
    private int votenum;//投票数
    private String note;//投票说明
    private String option;//选项
    private String optionID;//该选项id
    private String path;//选项配图路径
    
    public String getNote() {
        return note;
    }
    
    public void setNote(String note) {
        this.note = note;
    }
    
    public int getVotenum() {
        return votenum;
    }
    
    /**
     * Stores the int as given, so a negative count is not rejected; an option whose count is never
     * set reads 0.
     */
    public void setVotenum(int votenum) {
        this.votenum = votenum;
    }
    
    public String getOptionID() {
        return optionID;
    }
    
    public void setOptionID(String optionID) {
        this.optionID = optionID;
    }
    
    public String getPath() {
        return path;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public String getOption() {
        return option;
    }
    
    public void setOption(String option) {
        this.option = option;
    }
}
