/*
 * Holds one help entry's business ID, question and answer text with plain accessors; toString
 * prints all three fields.
 */
package com.tencent.zx.api.dto.me;

public class ProblemDetail {

    private String BizId;
    private String Question;
    private String Answer;

    public String getAnswer() {
        return Answer;
    }

    public String getBizId() {
        return BizId;
    }

    public String getQuestion() {
        return Question;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    /**
     * The answer text is printed in full, so a long answer makes a long log line.
     */
    @Override
    public String toString() {
        return "HelpAndFeedbackBean{" +
                "BizId='" + BizId + '\'' +
                ", Question='" + Question + '\'' +
                ", Answer='" + Answer + '\'' +
                '}';
    }
}
