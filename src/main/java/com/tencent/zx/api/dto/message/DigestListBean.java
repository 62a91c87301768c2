/*
 * Types a list response by extending RespListDTO with DigestBean as its element type, and adds no
 * members of its own. Each DigestBean is a plain summary row with getters and setters and no
 * logic.
 */
package com.tencent.zx.api.dto.message;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

public class DigestListBean extends RespListDTO<DigestListBean.DigestBean> implements Serializable {

    /**
     * Static and Serializable, so rows can be built on their own, without an outer instance, and
     * can pass through Java serialization.
     */
    public static class DigestBean implements Serializable {

        private String BizId;
        private String CreateTime;
        /**
         * FavoritesStatus and Type are primitive ints and read 0 when never set, whereas
         * ReadStatus and Status are strings and read null.
         */
        private int FavoritesStatus;
        /**
         * GroupName starts as an empty string, so getGroupName returns that rather than null
         * unless null is passed to setGroupName.
         */
        private String GroupName = "";
        private String ReadStatus;
        private String Status;
        private String Title;
        private int Type;

        public String getBizId() {
            return BizId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getFavoritesStatus() {
            return FavoritesStatus;
        }

        public String getGroupName() {
            return GroupName;
        }

        public String getReadStatus() {
            return ReadStatus;
        }

        public String getStatus() {
            return Status;
        }

        public String getTitle() {
            return Title;
        }

        public int getType() {
            return Type;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setFavoritesStatus(int favoritesStatus) {
            FavoritesStatus = favoritesStatus;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public void setReadStatus(String ReadStatus) {
            this.ReadStatus = ReadStatus;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setType(int Type) {
            this.Type = Type;
        }
    }
}
