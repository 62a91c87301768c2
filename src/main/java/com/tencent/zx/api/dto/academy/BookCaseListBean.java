/*
 * Paged list of saved books. Each book has its id (Cbid), title, cover, a progress string, a
 * status, and a reading position given by a chapter index plus line and paragraph offsets.
 */
package com.tencent.zx.api.dto.academy;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class BookCaseListBean extends RespListDTO<BookCaseListBean.BookCaseBean> {

    /**
     * Non-static inner class, so each instance needs an enclosing BookCaseListBean, e.g. list.new
     * BookCaseBean().
     */
    public class BookCaseBean implements Serializable{

        private String Cbid;
        private String Title;
        private String CoverUrl;
        /**
         * Held as text, so any numeric use needs parsing first; DescribeBookInfoBean also keeps
         * Progress as a String.
         */
        private String Progress;
        private int Status;
        private int ChapterIndex;
        /**
         * Both offsets are Strings here, while DescribeBookInfoBean holds the same-named offsets
         * as long, so moving values between the two classes needs a conversion.
         */
        private String LineOffset;
        private String ParaOffset;

        public String getCbid() {
            return Cbid;
        }

        public void setCbid(String Cbid) {
            this.Cbid = Cbid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public void setCoverUrl(String CoverUrl) {
            this.CoverUrl = CoverUrl;
        }

        public String getProgress() {
            return Progress;
        }

        public void setProgress(String Progress) {
            this.Progress = Progress;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getChapterIndex() {
            return ChapterIndex;
        }

        public void setChapterIndex(int ChapterIndex) {
            this.ChapterIndex = ChapterIndex;
        }

        public String getLineOffset() {
            return LineOffset;
        }

        public void setLineOffset(String LineOffset) {
            this.LineOffset = LineOffset;
        }

        public String getParaOffset() {
            return ParaOffset;
        }

        public void setParaOffset(String ParaOffset) {
            this.ParaOffset = ParaOffset;
        }
    }
}
