/*
 * Describes a page of self-group notices by binding the generic RespListDTO parent to
 * SelfGroupNoticeBean, which holds only an id, a title and a creation date, far fewer fields than
 * SelfGroupNoticeDetailBean.
 */
package com.tencent.zx.api.dto.group;

import com.tencent.zx.api.dto.RespListDTO;

public class SelfGroupNoticeListBean extends RespListDTO<SelfGroupNoticeListBean.SelfGroupNoticeBean> {


    public static class SelfGroupNoticeBean {
        private String BizId;//公告ID
        private String Title;//标题
        /**
         * Named CreateDate, not CreateTime as in the detail bean, and kept as a raw string.
         */
        private String CreateDate;//创建日期

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }
    }

}
