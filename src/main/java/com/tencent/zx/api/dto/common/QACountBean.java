/*
 * Holds two counts, AnswerCount and QuestionCount, as ints that default to 0 and are stored and
 * returned as given; the class is Serializable.
 */
package com.tencent.zx.api.dto.common;

import java.io.Serializable;

public class QACountBean implements Serializable {

    private int AnswerCount;
    private int QuestionCount;

    public int getAnswerCount() {
        return AnswerCount;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setAnswerCount(int AnswerCount) {
        this.AnswerCount = AnswerCount;
    }

    public void setQuestionCount(int QuestionCount) {
        this.QuestionCount = QuestionCount;
    }
}
