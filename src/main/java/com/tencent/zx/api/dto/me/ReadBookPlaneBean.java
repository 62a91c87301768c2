/*
 * Describes a list response whose items each hold a business ID, title, content and update time;
 * the outer class only binds RespListDTO's type parameter to the nested ReadBookPlane.
 */
package com.tencent.zx.api.dto.me;

import com.tencent.zx.api.dto.RespListDTO;

public class ReadBookPlaneBean extends RespListDTO<ReadBookPlaneBean.ReadBookPlane> {


    /**
     * Static nested, so items can be built without an outer instance. Its fields are public and
     * also have accessors, so both paths change the same value.
     */
    public static class ReadBookPlane {

        public String BizId;
        public String Title;
        public String Content;
        public String UpdateTime;

        /**
         * Sets the title, content and update time; BizId stays null until setBizId is called.
         */
        public ReadBookPlane(String title, String content, String updateTime) {
            Title = title;
            Content = content;
            UpdateTime = updateTime;
        }

        public String getBizId() {
            return BizId;
        }

        public String getContent() {
            return Content;
        }

        public String getTitle() {
            return Title;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setContent(String content) {
            Content = content;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }
    }
}
