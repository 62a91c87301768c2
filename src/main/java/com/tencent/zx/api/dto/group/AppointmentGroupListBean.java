/*
 * Binds the generic RespListDTO base to the nested AppointmentGroupBean type, a summary record for
 * one appointment group. AppointmentGroupBean repeats most of AppointmentDetailBean's scalar
 * fields and adds Joined. It holds GroupLeader and LeadingMember as lists of strings rather than
 * nested records, and it has no GroupBook, SpeakPeople or SpeakTotal. AppointmentBean holds two of
 * these list beans, and AppointmentGroup holds a list of their items.
 */
package com.tencent.zx.api.dto.group;

import com.tencent.zx.api.dto.RespListDTO;

import java.util.List;

public class AppointmentGroupListBean extends RespListDTO<AppointmentGroupListBean.AppointmentGroupBean> {

    /**
     * Unlike AppointmentDetailBean, this class does not implement Serializable, so Java
     * serialization of an instance throws NotSerializableException. An unset int field reads as 0,
     * and an unset String or List reads as null.
     */
    public static class AppointmentGroupBean {
        private int Allowed;
        private String AvatarUrl;
        private String BizId;
        private String CreateTime;
        private String CreatedBy;
        private int Deleted;
        private String EndTime;
        /**
         * GroupLeader is public while every other field is private, so code can reach it directly
         * as well as through getGroupLeader and setGroupLeader. The accessors add no behaviour, so
         * both paths see the same list.
         */
        public List<String> GroupLeader;
        private int HaveBook;
        private List<String> HeadImg;
        private String Id;
        /**
         * Joined is an int, not a boolean, and this class puts no limit on its value. Any int that
         * is set is returned unchanged.
         */
        private int Joined;
        /**
         * LeadingMember, like GroupLeader, holds plain strings here. Data in
         * AppointmentDetailBean's shape, where both are lists of records, therefore does not map
         * onto this class field-for-field.
         */
        private List<String> LeadingMember;
        private String MainGroupId;
        private String Name;
        private int OpenupAllUser;
        private int ParticipatoryType;
        private String ProvinceCppcc;
        private String ResponsibleUnit;
        /**
         * Sort is a long and is only stored here. This class does no ordering itself, so sorting a
         * list of these by Sort is left to whoever holds the list.
         */
        private long Sort;
        private String StartTime;
        private int Status;
        private int Succeed;
        private String TrtcRoomId;
        private int Type;
        private String UpdateTime;
        private String UpdatedBy;

        public int getAllowed() {
            return Allowed;
        }

        public String getAvatarUrl() {
            return AvatarUrl;
        }

        public String getBizId() {
            return BizId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public int getDeleted() {
            return Deleted;
        }

        public String getEndTime() {
            return EndTime;
        }

        /**
         * Returns the stored list reference, not a copy, so changes made through it alter this
         * object's state.
         */
        public List<String> getGroupLeader() {
            return GroupLeader;
        }

        public int getHaveBook() {
            return HaveBook;
        }

        public List<String> getHeadImg() {
            return HeadImg;
        }

        public String getId() {
            return Id;
        }

        public int getJoined() {
            return Joined;
        }

        public List<String> getLeadingMember() {
            return LeadingMember;
        }

        public String getMainGroupId() {
            return MainGroupId;
        }

        public String getName() {
            return Name;
        }

        public int getOpenupAllUser() {
            return OpenupAllUser;
        }

        public int getParticipatoryType() {
            return ParticipatoryType;
        }

        public String getProvinceCppcc() {
            return ProvinceCppcc;
        }

        public String getResponsibleUnit() {
            return ResponsibleUnit;
        }

        public long getSort() {
            return Sort;
        }

        public String getStartTime() {
            return StartTime;
        }

        public int getStatus() {
            return Status;
        }

        public int getSucceed() {
            return Succeed;
        }

        public String getTrtcRoomId() {
            return TrtcRoomId;
        }

        public int getType() {
            return Type;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public String getUpdatedBy() {
            return UpdatedBy;
        }

        public void setAllowed(int allowed) {
            Allowed = allowed;
        }

        public void setAvatarUrl(String avatarUrl) {
            AvatarUrl = avatarUrl;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public void setDeleted(int deleted) {
            Deleted = deleted;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        /**
         * Keeps the given list reference without copying, and a null argument clears the field.
         */
        public void setGroupLeader(List<String> groupLeader) {
            GroupLeader = groupLeader;
        }

        public void setHaveBook(int haveBook) {
            HaveBook = haveBook;
        }

        public void setHeadImg(List<String> headImg) {
            HeadImg = headImg;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setJoined(int joined) {
            Joined = joined;
        }

        public void setLeadingMember(List<String> leadingMember) {
            LeadingMember = leadingMember;
        }

        public void setMainGroupId(String mainGroupId) {
            MainGroupId = mainGroupId;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setOpenupAllUser(int openupAllUser) {
            OpenupAllUser = openupAllUser;
        }

        public void setParticipatoryType(int participatoryType) {
            ParticipatoryType = participatoryType;
        }

        public void setProvinceCppcc(String provinceCppcc) {
            ProvinceCppcc = provinceCppcc;
        }

        public void setResponsibleUnit(String responsibleUnit) {
            ResponsibleUnit = responsibleUnit;
        }

        public void setSort(long sort) {
            Sort = sort;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public void setSucceed(int succeed) {
            Succeed = succeed;
        }

        public void setTrtcRoomId(String trtcRoomId) {
            TrtcRoomId = trtcRoomId;
        }

        public void setType(int type) {
            Type = type;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public void setUpdatedBy(String updatedBy) {
            UpdatedBy = updatedBy;
        }
    }


}
