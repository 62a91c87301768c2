/*
 * Types a list response whose items are MuesemArtic records, each carrying an id, a cover URL,
 * creation-time text, a title and an int type code.
 */
package com.tencent.zx.api.dto.academy;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class MusemAritcListBean extends RespListDTO<MusemAritcListBean.MuesemArtic>{
    /**
     * Static and Serializable, so items can be created and serialized without an enclosing list
     * object. Every field is a String or an int.
     */
    public static class MuesemArtic implements Serializable {
        private String BizId;// "BfG5M2ImHw6k"
        private String CoverUrl;
        private String CreateTime;// "2020年6月27日16:03:55"
        private String Title;// "示例名称"
        private int Type;

        public String getBizId() {
            return this.BizId;
        }

        public String getCoverUrl() {
            return this.CoverUrl;
        }

        public String getCreateTime() {
            return this.CreateTime;
        }

        public String getTitle() {
            return this.Title;
        }

        public int getType() {
            return this.Type;
        }

        /**
         * The parameter shares the field's name, so the this. prefix is what makes the assignment
         * reach the field. Without it, the parameter would be assigned to itself.
         */
        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setCoverUrl(String CoverUrl) {
            this.CoverUrl = CoverUrl;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setType(int Type) {
            this.Type = Type;
        }
    }
}
