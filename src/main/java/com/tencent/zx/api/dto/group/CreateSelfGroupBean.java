/*
 * Collects applicant, group-leader, schedule and content values, together with a list of
 * RecommendBookBean entries, into one mutable data object. Each accessor reads or overwrites one
 * field directly. A caller can fill it by calling setters in any order, and nothing is checked
 * when values arrive.
 */
package com.tencent.zx.api.dto.group;

import java.util.List;

public class CreateSelfGroupBean {
    /**
     * All text values, including StartDate, EndDate and both phone fields, are kept exactly as
     * given. This class checks neither their format nor that StartDate comes before EndDate.
     */
    private String ApplicantName;
    private String Arrangements;
    private String EndDate;
    private String GroupLeaderMemberType;
    private String GroupLeaderName;
    private String GroupLeaderPhone;
    private String GroupLeaderPosition;
    /**
     * InvitationList holds one String, not a collection, unlike RecommendBookList below.
     */
    private String InvitationList;
    private String MemberType;
    /**
     * Open and HaveFile are ints with no range check, so any int value is accepted and returned
     * unchanged.
     */
    private int Open;
    private String ParentGroupId;
    private String Phone;
    private String Position;
    /**
     * The list reference is stored and returned as is. A caller who changes the list after
     * setRecommendBookList also changes what this object holds.
     */
    private List<RecommendBookBean> RecommendBookList;
    private String Remark;
    private String StartDate;
    private String Title;
    /**
     * HaveFile is set to 0 explicitly, which equals the int default. A new instance therefore
     * reports 0 until setHaveFile is called.
     */
    private int HaveFile = 0;

    public String getApplicantName() {
        return ApplicantName;
    }

    public String getArrangements() {
        return Arrangements;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getGroupLeaderMemberType() {
        return GroupLeaderMemberType;
    }

    public String getGroupLeaderName() {
        return GroupLeaderName;
    }

    public String getGroupLeaderPhone() {
        return GroupLeaderPhone;
    }

    public String getGroupLeaderPosition() {
        return GroupLeaderPosition;
    }

    public int getHaveFile() {
        return HaveFile;
    }

    public String getInvitationList() {
        return InvitationList;
    }

    public String getMemberType() {
        return MemberType;
    }

    public int getOpen() {
        return Open;
    }

    public String getParentGroupId() {
        return ParentGroupId;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPosition() {
        return Position;
    }

    public List<RecommendBookBean> getRecommendBookList() {
        return RecommendBookList;
    }

    public String getRemark() {
        return Remark;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getTitle() {
        return Title;
    }

    public void setApplicantName(String applicantName) {
        ApplicantName = applicantName;
    }

    public void setArrangements(String arrangements) {
        Arrangements = arrangements;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setGroupLeaderMemberType(String groupLeaderMemberType) {
        GroupLeaderMemberType = groupLeaderMemberType;
    }

    public void setGroupLeaderName(String groupLeaderName) {
        GroupLeaderName = groupLeaderName;
    }

    public void setGroupLeaderPhone(String groupLeaderPhone) {
        GroupLeaderPhone = groupLeaderPhone;
    }

    public void setGroupLeaderPosition(String groupLeaderPosition) {
        GroupLeaderPosition = groupLeaderPosition;
    }

    public void setHaveFile(int haveFile) {
        HaveFile = haveFile;
    }

    public void setInvitationList(String invitationList) {
        InvitationList = invitationList;
    }

    public void setMemberType(String memberType) {
        MemberType = memberType;
    }

    public void setOpen(int open) {
        Open = open;
    }

    public void setParentGroupId(String parentGroupId) {
        ParentGroupId = parentGroupId;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public void setRecommendBookList(List<RecommendBookBean> recommendBookList) {
        RecommendBookList = recommendBookList;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
