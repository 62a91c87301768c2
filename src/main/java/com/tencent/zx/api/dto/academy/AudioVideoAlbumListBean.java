/*
 * Paged list of albums, each carrying only an id, a title and a type.
 */
package com.tencent.zx.api.dto.academy;

import com.tencent.zx.api.dto.RespListDTO;

public class AudioVideoAlbumListBean extends RespListDTO<AudioVideoAlbumListBean.AudioVideoAlbumBean> {


    public static class AudioVideoAlbumBean {

        private String BizId;
        private String Title;
        /**
         * Type is a String here, whereas FileKindsBean and FileKindsDetailBean hold their Type as
         * an int.
         */
        private String Type;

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

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }
    }
}
