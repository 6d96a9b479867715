/*
 * One entry of influence history: a business date, a score change and the name of the rule that
 * caused it. All three are Strings, so parsing the date and the sign of the score is left to the
 * caller.
 */
package com.bq.intouchandroid.model.data;

import com.bq.intouchandroid.model.Entity;

public class influenceMessageDetail extends Entity {

    private String businessDate;
    private String changeScore;
    private String ruleName;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public String getChangeScore() {
        return changeScore;
    }

    public void setChangeScore(String changeScore) {
        this.changeScore = changeScore;
    }
}
