/*
 * Types a list response whose VideoAudioBean items carry summary fields also found on
 * VideoAudioDetailBean: author, id, cover, introduction, name, source-file URL and transcoding
 * result.
 */
package com.tencent.zx.api.dto.academy;

import com.tencent.zx.api.dto.RespListDTO;

public class VideoAudioListBean extends RespListDTO<VideoAudioListBean.VideoAudioBean> {


    /**
     * Static nested, so items can be created without an enclosing list instance, unlike the inner
     * item classes of the book and reflection lists.
     */
    public static class VideoAudioBean {
        private String Author;
        private String BizId;
        private String CoverUrl;
        private String Introduction;
        private String Name;
        private String SourceFileUrl;//影音源文件
        private String TranscodeResult;
        /**
         * Type is a String here but an Integer on VideoAudioDetailBean, so comparing the two needs
         * a conversion. For example, Integer.valueOf(item.getType()) throws NumberFormatException
         * on non-numeric text or on null.
         */
        private String Type;


        public String getAuthor() {
            return Author;
        }

        public String getBizId() {
            return BizId;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public String getName() {
            return Name;
        }

        public String getSourceFileUrl() {
            return SourceFileUrl;
        }

        public String getTranscodeResult() {
            return TranscodeResult;
        }

        public String getType() {
            return Type;
        }

        public void setAuthor(String author) {
            Author = author;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setCoverUrl(String coverUrl) {
            CoverUrl = coverUrl;
        }

        public void setIntroduction(String introduction) {
            Introduction = introduction;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setSourceFileUrl(String sourceFileUrl) {
            SourceFileUrl = sourceFileUrl;
        }

        public void setTranscodeResult(String transcodeResult) {
            TranscodeResult = transcodeResult;
        }

        public void setType(String type) {
            Type = type;
        }
    }
}
