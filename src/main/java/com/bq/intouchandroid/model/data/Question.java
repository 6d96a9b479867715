package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

import java.util.ArrayList;

/**
 * 问答题目
 */
public class Question extends Entity {
    private String questionId;//题目id
    private String questionName;//题目内容
    private ArrayList<QuestionOption> questionOptionList;//题目选项

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public ArrayList<QuestionOption> getQuestionOptionList() {
        return questionOptionList;
    }

    /**
     * 题目选项
     */
    public static class QuestionOption extends Entity {
        private String optionId;//选项id
        private String optionName;//选项内容

        public String getOptionId() {
            return optionId;
        }

        public String getOptionName() {
            return optionName;
        }
    }
}
