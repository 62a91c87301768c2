/*
 * Holds the full set of values for one appointment group as a serializable data object. Scalar
 * fields cover identity, times, counts and flags, and lists hold GroupDetailBean.GroupBook
 * entries, GroupLeader records, LeadingMember records and head-image strings. Each accessor reads
 * or overwrites one field. Only the two display fields inside GroupLeader get a starting value
 * other than the Java default. Java serialization of an instance walks into the nested lists,
 * which is why both nested classes also implement Serializable.
 */
package com.tencent.zx.api.dto.group;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written before the change then fail
 * to read back with InvalidClassException.
 */
public class AppointmentDetailBean implements Serializable {

    /**
     * The int flags and counts such as Allowed, Deleted, HaveBook, OpenupAllUser, Status, Succeed
     * and Type start at 0 when not set. A reader therefore cannot tell an absent value from an
     * explicit 0.
     */
    private int Allowed;
    private String AvatarUrl;
    private String BizId;
    private String CreateTime;
    private String CreatedBy;
    private int Deleted;
    private String EndTime;
    /**
     * The element type comes from GroupDetailBean. Serializing this object succeeds only if the
     * list object and every element in it are serializable at run time; otherwise writeObject
     * throws NotSerializableException. A null list is written as null without error.
     */
    private List<GroupDetailBean.GroupBook> GroupBook;

    private List<GroupLeader> GroupLeader;
    private int HaveBook;
    /**
     * HeadImg here is a list of strings, while LeadingMember.HeadImg and GroupLeader.HeadImg below
     * are single strings.
     */
    private List<String> HeadImg;
    private String Id;
    private List<LeadingMember> LeadingMember;
    private String MainGroupId;
    private String Name;
    private int OpenupAllUser;
    private int ParticipatoryType;
    private String ProvinceCppcc;
    private String ResponsibleUnit;
    /**
     * Sort is a long, unlike the other numeric fields, so values beyond the int range are kept
     * without overflow.
     */
    private long Sort;
    private int SpeakPeople;
    private int SpeakTotal;
    /**
     * StartTime, EndTime, CreateTime and UpdateTime are plain strings. Nothing here checks their
     * format, so comparing or ordering them needs parsing elsewhere.
     */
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
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public List<GroupDetailBean.GroupBook> getGroupBook() {
        return GroupBook;
    }

    public List<AppointmentDetailBean.GroupLeader> getGroupLeader() {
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

    public List<AppointmentDetailBean.LeadingMember> getLeadingMember() {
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

    public int getSpeakPeople() {
        return SpeakPeople;
    }

    public int getSpeakTotal() {
        return SpeakTotal;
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
     * Stores the caller's list reference as is. Later changes the caller makes to that list are
     * visible through getGroupBook, and passing null clears the field.
     */
    public void setGroupBook(List<GroupDetailBean.GroupBook> groupBook) {
        GroupBook = groupBook;
    }

    public void setGroupLeader(List<AppointmentDetailBean.GroupLeader> groupLeader) {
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

    public void setLeadingMember(List<AppointmentDetailBean.LeadingMember> leadingMember) {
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

    public void setSpeakPeople(int speakPeople) {
        SpeakPeople = speakPeople;
    }

    public void setSpeakTotal(int speakTotal) {
        SpeakTotal = speakTotal;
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


    /**
     * Small member record holding a group id, a user id, a name and one head-image string. It
     * implements Serializable so that the LeadingMember list can be written along with its parent.
     */
    public static class LeadingMember implements Serializable {
        private String GroupId;
        private String HeadImg;
        private String UserId;
        private String UserName;

        public String getGroupId() {
            return GroupId;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public String getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setGroupId(String groupId) {
            GroupId = groupId;
        }

        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }
    }

    /**
     * Leader record that adds two display-state fields, maxLines and isExpand, to its data fields.
     * These two start at 1 and false on every new instance rather than at the Java defaults.
     */
    public static class GroupLeader implements Serializable {
        private String BizId;
        private String GroupLeaderIntro;
        private String HeadImg;
        private String UserName;
        private int UserType;
        /**
         * jianjie is the only field here with a lower-case name, so setJianjie needs this. because
         * the parameter has the same name.
         */
        private String jianjie;

        /**
         * maxLines starts at 1. Nothing in this class ties it to isExpand, so callers that change
         * one must update the other themselves.
         */
        private int maxLines = 1;
        private boolean isExpand = false;

        public String getBizId() {
            return BizId;
        }

        public String getGroupLeaderIntro() {
            return GroupLeaderIntro;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public String getJianjie() {
            return jianjie;
        }

        public int getMaxLines() {
            return maxLines;
        }

        public String getUserName() {
            return UserName;
        }

        public int getUserType() {
            return UserType;
        }

        /**
         * The isExpand/setExpand pair follows the JavaBeans pattern for a boolean property named
         * expand, not isExpand. Bean introspection therefore reports the property as expand.
         */
        public boolean isExpand() {
            return isExpand;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public void setGroupLeaderIntro(String groupLeaderIntro) {
            GroupLeaderIntro = groupLeaderIntro;
        }

        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }

        public void setMaxLines(int maxLines) {
            this.maxLines = maxLines;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public void setUserType(int userType) {
            UserType = userType;
        }
    }
}
