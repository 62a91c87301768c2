/*
 * Types a list response of reading-group summaries by passing the nested ReadingGroupBean as
 * RespListDTO's type argument, so whatever RespListDTO declares in terms of its type parameter
 * holds these entries. Each entry keeps BizId, Classify, CreateTime, ReadStatus and Title as plain
 * strings.
 */
package com.tencent.zx.api.dto.message;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class ReadingGroupListBean extends RespListDTO<ReadingGroupListBean.ReadingGroupBean> implements Serializable {

    /**
     * Declared static, so entries can be built without an enclosing list object; Classify and
     * ReadStatus are strings here, unlike the Integer Classify in ReadingGroupDetailBean, so
     * compare them as text.
     */
    public static class ReadingGroupBean implements Serializable {

        private String BizId;
        private String Classify;
        private String CreateTime;
        private String ReadStatus;
        private String Title;

        public String getBizId() {
            return BizId;
        }

        public String getClassify() {
            return Classify;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getReadStatus() {
            return ReadStatus;
        }

        public String getTitle() {
            return Title;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setClassify(String Classify) {
            this.Classify = Classify;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setReadStatus(String ReadStatus) {
            this.ReadStatus = ReadStatus;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }
}
