/*
 * Describes a list of help questions: the outer class binds RespListDTO's type parameter to its
 * item type, and each item holds a business ID and the question text with plain accessors.
 */
package com.tencent.zx.api.dto.me;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class HelpAndFeedbackListBean extends RespListDTO<HelpAndFeedbackListBean.HelpAndFeedbackBean> {

    /**
     * This is a non-static inner class, so each item can only be created through an enclosing
     * HelpAndFeedbackListBean instance.
     */
    public class HelpAndFeedbackBean implements Serializable {
        private String BizId;
        private String Question;

        public String getBizId() {
            return BizId;
        }

        public String getQuestion() {
            return Question;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setQuestion(String question) {
            Question = question;
        }

        @Override
        public String toString() {
            return "HelpAndFeedbackBean{" +
                    "BizId='" + BizId + '\'' +
                    ", Question='" + Question + '\'' +
                    '}';
        }
    }
}
