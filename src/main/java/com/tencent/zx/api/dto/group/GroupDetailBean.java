/*
 * Holds one group's full detail record: scalar fields for status, counts, times and authorship,
 * plus lists of leaders, members and books, each list typed to a nested class defined here. Every
 * member is a plain field with a getter and setter and no logic, so values are exactly what the
 * caller or a deserializer put in. The outer class and all three nested classes implement
 * Serializable. That lets the whole graph, lists included, go through Java serialization as long
 * as the List instances set on it are themselves serializable. Leaders and books also carry local
 * flags for lines, expansion and checking that start at fixed defaults.
 */
package com.tencent.zx.api.dto.group;

import java.io.Serializable;
import java.util.List;

public class GroupDetailBean implements Serializable {
    private int Status;
    /**
     * Integer fields with no range checks; the setters accept any int, including negatives.
     */
    private int SpeakPeople;
    private int SpeakTotal;
    private int Allowed;
    private String Id;
    private String BizId;
    private String Name;
    private int Type;
    private int ParticipatoryType;
    private String ResponsibleUnit;
    /**
     * Times are kept as raw strings, and nothing here parses them or checks StartTime against
     * EndTime, so a caller comparing them must parse first.
     */
    private String StartTime;
    private String EndTime;
    /**
     * An int flag rather than a boolean; any value is accepted and none is interpreted here.
     */
    private int Deleted;
    private String CreatedBy;
    private String CreateTime;
    private String UpdatedBy;
    private String UpdateTime;
    private int Succeed;
    /**
     * A list of image strings, unlike the single HeadImg string on each nested leader or member;
     * it stays null until setHeadImg is called.
     */
    private List<String> HeadImg;//头像

    /**
     * Inside this class the simple name GroupLeader resolves to the nested class below, not to the
     * top-level GroupLeader in the same package, which has different fields and is not
     * Serializable. The field can share the type's name because Java keeps field and type names
     * apart.
     */
    private List<GroupLeader> GroupLeader;
    private List<GroupMember> GroupMember;
    private List<GroupBook> GroupBook;

    /**
     * Per-leader entry; it must stay Serializable because the outer class holds a List of it, and
     * serializing an outer object whose list holds entries would otherwise fail with
     * NotSerializableException.
     */
    public static class GroupLeader implements Serializable {
        private String UserName;
        private String BizId;
        private String HeadImg;
        private String jianjie;
        private int UserType;
        /**
         * Local state not derived from the other fields: starts at 1 and changes only through
         * setMaxLines.
         */
        private int maxLines = 1;
        /**
         * Starts false and only setExpand changes it; bean introspection sees the pair
         * isExpand/setExpand as a property named expand, while anything reading fields sees the
         * name isExpand.
         */
        private boolean isExpand = false;

        public int getMaxLines() {
            return maxLines;
        }

        public void setMaxLines(int maxLines) {
            this.maxLines = maxLines;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getJianjie() {
            return jianjie;
        }

        public void setJianjie(String jianjie) {
            this.jianjie = jianjie;
        }

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int userType) {
            UserType = userType;
        }
    }

    /**
     * Same identity fields as the nested leader, without the intro text or the line and expansion
     * state; Serializable for the same reason.
     */
    public static class GroupMember implements Serializable {
        private String UserName;
        private String BizId;
        private String HeadImg;
        private int UserType;

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String headImg) {
            HeadImg = headImg;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int userType) {
            UserType = userType;
        }
    }

    /**
     * Book attached to the group; Serializable for the same reason as the other nested classes.
     */
    public static class GroupBook implements Serializable {
        private String BizId;
        private String GroupId;
        private String Cbid;
        private String BookName;
        private String Title;
        private String AuthorName;
        private String CategoryName;
        private String CoverUrl;
        private String Publisher;
        private String Intro;
        private int Customize;
        private int Recommended;
        private int Shelf;
        /**
         * Starts false and is changed only by setChecked; like isExpand, its accessor pair names
         * the bean property checked rather than isChecked.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
        }

        public String getGroupId() {
            return GroupId;
        }

        public void setGroupId(String groupId) {
            GroupId = groupId;
        }

        public String getCbid() {
            return Cbid;
        }

        public void setCbid(String cbid) {
            Cbid = cbid;
        }

        public String getBookName() {
            return BookName;
        }

        public void setBookName(String bookName) {
            BookName = bookName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String authorName) {
            AuthorName = authorName;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            CategoryName = categoryName;
        }

        /**
         * The accessor pair is named CoverImg but reads and writes the CoverUrl field, so code
         * reading fields sees CoverUrl while callers use getCoverImg; renaming one side does not
         * rename the other.
         */
        public String getCoverImg() {
            return CoverUrl;
        }

        public void setCoverImg(String coverImg) {
            CoverUrl = coverImg;
        }

        public String getPublisher() {
            return Publisher;
        }

        public void setPublisher(String publisher) {
            Publisher = publisher;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String intro) {
            Intro = intro;
        }

        public int getCustomize() {
            return Customize;
        }

        public void setCustomize(int customize) {
            Customize = customize;
        }

        public int getRecommended() {
            return Recommended;
        }

        public void setRecommended(int recommended) {
            Recommended = recommended;
        }

        public int getShelf() {
            return Shelf;
        }

        public void setShelf(int shelf) {
            Shelf = shelf;
        }
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getSpeakPeople() {
        return SpeakPeople;
    }

    public void setSpeakPeople(int speakPeople) {
        SpeakPeople = speakPeople;
    }

    public int getSpeakTotal() {
        return SpeakTotal;
    }

    public void setSpeakTotal(int speakTotal) {
        SpeakTotal = speakTotal;
    }

    public int getAllowed() {
        return Allowed;
    }

    public void setAllowed(int allowed) {
        Allowed = allowed;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getParticipatoryType() {
        return ParticipatoryType;
    }

    public void setParticipatoryType(int participatoryType) {
        ParticipatoryType = participatoryType;
    }

    public String getResponsibleUnit() {
        return ResponsibleUnit;
    }

    public void setResponsibleUnit(String responsibleUnit) {
        ResponsibleUnit = responsibleUnit;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getDeleted() {
        return Deleted;
    }

    public void setDeleted(int deleted) {
        Deleted = deleted;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getSucceed() {
        return Succeed;
    }

    public void setSucceed(int succeed) {
        Succeed = succeed;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean; it is null until setGroupLeader runs.
     */
    public List<GroupLeader> getGroupLeader() {
        return GroupLeader;
    }

    public void setGroupLeader(List<GroupLeader> groupLeader) {
        GroupLeader = groupLeader;
    }

    public List<GroupMember> getGroupMember() {
        return GroupMember;
    }

    public void setGroupMember(List<GroupMember> groupMember) {
        GroupMember = groupMember;
    }

    public List<GroupBook> getGroupBook() {
        return GroupBook;
    }

    /**
     * Stores the given list reference as is; passing null clears it.
     */
    public void setGroupBook(List<GroupBook> groupBook) {
        GroupBook = groupBook;
    }

    public List<String> getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(List<String> headImg) {
        HeadImg = headImg;
    }
}
