package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

import java.util.ArrayList;

/**
 * 话题内容
 */
public class Optionresult extends Entity {
    private String title;//话题标题
    private String cover;//话题封面图
    private int joinTotal;//参与人数
    private String summary;//话题简介
    private String question;//话题问题
    private ArrayList<Option> optionList;//话题选项

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getJoinTotal() {
        return joinTotal;
    }

    public String getSummary() {
        return summary;
    }

    public String getQuestion() {
        return question;
    }

    public ArrayList<Option> getOptionList() {
        return optionList;
    }
}
