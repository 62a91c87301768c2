/*
 * Types a list response by extending RespListDTO with GroupLookCollectionBean rows, each holding a
 * BizId and a GroupSetName.
 */
package com.tencent.zx.api.dto.message;

import com.tencent.zx.api.dto.RespListDTO;

public class GroupLookCollectionListBean extends RespListDTO<GroupLookCollectionListBean.GroupLookCollectionBean> {
    /**
     * This row class does not implement Serializable, unlike the rows of DigestListBean and
     * GroupLiveHistoryListBean.
     */
    public static class GroupLookCollectionBean {

        private String BizId;
        private String GroupSetName;

        public String getBizId() {
            return BizId;
        }

        public String getGroupSetName() {
            return GroupSetName;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setGroupSetName(String GroupSetName) {
            this.GroupSetName = GroupSetName;
        }
    }
}
