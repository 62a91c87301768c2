/*
 * Types a list response by binding RespListDTO to an audience entry holding an id, a display name
 * and an image string; values pass through the accessors unchanged.
 */
package com.tencent.zx.api.dto.message;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class AudienceListBean extends RespListDTO<AudienceListBean.AudienceBean> implements Serializable {
    public static class AudienceBean implements Serializable {
        private String AudienceId;
        private String AudienceName;
        /**
         * AudienceImage is kept as a string with no check on its form.
         */
        private String AudienceImage;

        public String getAudienceId() {
            return AudienceId;
        }

        public String getAudienceImage() {
            return AudienceImage;
        }

        public String getAudienceName() {
            return AudienceName;
        }

        public void setAudienceId(String audienceId) {
            AudienceId = audienceId;
        }

        public void setAudienceImage(String audienceImage) {
            AudienceImage = audienceImage;
        }

        public void setAudienceName(String audienceName) {
            AudienceName = audienceName;
        }
    }
}
