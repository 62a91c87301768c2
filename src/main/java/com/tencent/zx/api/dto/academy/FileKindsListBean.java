/*
 * Paged list of material items, each with id, title, creation time, synopsis and an int type;
 * FileKindsDetailBean is the fuller record that also has content and status.
 */
package com.tencent.zx.api.dto.academy;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

/**
 * 素材内列表条目
 */
public class FileKindsListBean extends RespListDTO<FileKindsListBean.FileKindsBean> implements Serializable {

    /**
     * Static nested, so entries can be created without an enclosing FileKindsListBean, unlike the
     * inner item classes of BookCaseListBean and DescribeBookListBean.
     */
    public static class FileKindsBean {

        private String BizId;
        private String Title;
        private String CreateTime;
        private String Synopsis;
        private int Type;//1视频 2 音频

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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getSynopsis() {
            return Synopsis;
        }

        public void setSynopsis(String synopsis) {
            Synopsis = synopsis;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}
