/*
 * Types a list response by binding RespListDTO to the nested notice item. The item carries a
 * notice's id, title, content, creation time, read status and classification, each read and
 * written through plain accessors with no checks.
 */
package com.tencent.zx.api.dto.message;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class AcademyNoticesListBean extends RespListDTO<AcademyNoticesListBean.AcademyNoticeBean> implements Serializable {
    public static class AcademyNoticeBean implements Serializable {
        private String BizId;
        private String Title;
        private String Content;
        private String CreateTime;
        /**
         * ReadStatus is a primitive int, so an item that never had a read status set reads as 0.
         */
        private int ReadStatus;
        /**
         * Classify is kept as a free string; no set of allowed values is checked here.
         */
        private String Classify;

        public String getBizId() {
            return BizId;
        }

        public String getClassify() {
            return Classify;
        }

        public String getContent() {
            return Content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getReadStatus() {
            return ReadStatus;
        }

        public String getTitle() {
            return Title;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setClassify(String classify) {
            Classify = classify;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setReadStatus(int readStatus) {
            ReadStatus = readStatus;
        }

        public void setTitle(String title) {
            Title = title;
        }
    }
}
