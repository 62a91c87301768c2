/*
 * Holds one member's profile: account and user IDs, name, avatar, gender, contact and location
 * details, and several role and position labels. Extending LitePal's LitePalSupport lets instances
 * be saved to and loaded from the app's local database through the inherited CRUD methods.
 * Serializable lets an instance be passed through Java serialization. Getters and setters are
 * plain pairs without checks. Only ChangeStatus has a non-default starting value, and toString
 * prints a chosen subset of the fields.
 */
package com.tencent.zx.api.dto.me;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal maps this class's fields to table columns, so renaming, adding or retyping a field
 * changes the stored table layout.
 */
public class PersonalInfoBean extends LitePalSupport implements Serializable {

    /**
     * Starts at -1 rather than Java's default 0, so a profile whose change status was never set
     * can be told apart from one explicitly set to 0.
     */
    private int ChangeStatus = -1;
    private String UserId;
    private String UserName;
    private String HeadImg;
    /**
     * Gender and IdentityCategory are ints, so an unset value reads as 0 and can't be told apart
     * from an explicit 0.
     */
    private int Gender;//性别
    private String Location;//居住地址
    private String MySignature;//个人签名
    private String Province;//籍贯
    /**
     * MemberType and Group are free Strings; nothing here limits them to a fixed set of values.
     */
    private String MemberType;
    private String Group;
    private String Nationality;//国籍
    private String PoliticalAffiliation;//政治面貌
    private int IdentityCategory;
    /**
     * MobileNumber is not part of the toString output, while Account is.
     */
    private String MobileNumber;
    private String Account;
    /**
     * BizId, UserId and Account are three separate strings, and nothing in this class keeps them
     * in step.
     */
    private String BizId;//会员ID
    private String CppccMemberNo;//政协委员号
    private String CppccMemberTeam;//政协代表团
    private String DisplayPosition;//身份标签
    private String Position;//工作单位
    private String SpecialCommitteePosition;//专委会职务
    private String StandingCommitteeMembers;//常委会职务

    public String getAccount() {
        return Account;
    }

    public String getBizId() {
        return BizId;
    }

    public int getChangeStatus() {
        return ChangeStatus;
    }

    public String getCppccMemberNo() {
        return CppccMemberNo;
    }

    public String getCppccMemberTeam() {
        return CppccMemberTeam;
    }

    public String getDisplayPosition() {
        return DisplayPosition;
    }

    public int getGender() {
        return Gender;
    }

    public String getGroup() {
        return Group;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public int getIdentityCategory() {
        return IdentityCategory;
    }

    public String getLocation() {
        return Location;
    }

    public String getMemberType() {
        return MemberType;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getMySignature() {
        return MySignature;
    }

    public String getNationality() {
        return Nationality;
    }

    public String getPoliticalAffiliation() {
        return PoliticalAffiliation;
    }

    public String getPosition() {
        return Position;
    }

    public String getProvince() {
        return Province;
    }

    public String getSpecialCommitteePosition() {
        return SpecialCommitteePosition;
    }

    public String getStandingCommitteeMembers() {
        return StandingCommitteeMembers;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public void setChangeStatus(int changeStatus) {
        ChangeStatus = changeStatus;
    }

    public void setCppccMemberNo(String cppccMemberNo) {
        CppccMemberNo = cppccMemberNo;
    }

    public void setCppccMemberTeam(String cppccMemberTeam) {
        CppccMemberTeam = cppccMemberTeam;
    }

    public void setDisplayPosition(String displayPosition) {
        DisplayPosition = displayPosition;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setGroup(String group) {
        Group = group;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public void setIdentityCategory(int identityCategory) {
        IdentityCategory = identityCategory;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setMemberType(String memberType) {
        MemberType = memberType;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setMySignature(String mySignature) {
        MySignature = mySignature;
    }

    public void setNationality(String nationality) {
        Nationality = nationality;
    }

    public void setPoliticalAffiliation(String politicalAffiliation) {
        PoliticalAffiliation = politicalAffiliation;
    }

    public void setPosition(String position) {
        Position = position;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setSpecialCommitteePosition(String specialCommitteePosition) {
        SpecialCommitteePosition = specialCommitteePosition;
    }

    public void setStandingCommitteeMembers(String standingCommitteeMembers) {
        StandingCommitteeMembers = standingCommitteeMembers;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * Prints only HeadImg, UserName, MemberType, DisplayPosition, Province and Account. IDs,
     * mobile number, gender and the other labels are left out, so any log line built from this
     * string omits them.
     */
    @Override
    public String toString() {
        return "PersonalInfoBean{" +
                "HeadImg='" + HeadImg + '\'' +
                ", UserName='" + UserName + '\'' +
                ", MemberType='" + MemberType + '\'' +
                ", DisplayPosition='" + DisplayPosition + '\'' +
                ", Province='" + Province + '\'' +
                ", Account='" + Account + '\'' +
                '}';
    }
}
