/*
 * Describes a page of groups: the class only binds the generic RespListDTO parent to GroupBean, so
 * all list handling comes from that parent and each element is a GroupBean. GroupBean is a flat
 * record of plain fields and accessors with no logic. Unlike GroupDetailBean, it keeps leaders and
 * books as lists of strings rather than objects, and neither class here implements Serializable.
 */
package com.tencent.zx.api.dto.group;

import com.tencent.zx.api.dto.RespListDTO;

import java.util.List;

public class GroupListBean extends RespListDTO<GroupListBean.GroupBean> {

    public static class GroupBean {
        private int Status;
        private int Allowed;
        private String Name;
        private int Type;
        private String BizId;
        private String StartTime;
        private String EndTime;
        private String CreatedBy;
        private String CreateTime;
        /**
         * Held as a String, not an int, so any arithmetic or sorting on it needs parsing first; a
         * non-numeric or null value passes through untouched.
         */
        private String PeopleNumber;
        /**
         * The accessor pair is named ProvincialCppcc but reads and writes the field ProvinceCppcc,
         * so code reading fields keys on the field spelling and the two must not be unified on one
         * side only.
         */
        private String ProvinceCppcc;
        /**
         * Plain int with no range check; getTopped returns whatever was set, 0 by default.
         */
        private int Topped;
        private List<String> HeadImg;
        /**
         * A list of strings here, whereas GroupDetailBean holds GroupLeader objects, so moving
         * data between the two needs explicit mapping.
         */
        private List<String> GroupLeader;
        private List<String> GroupBook;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getAllowed() {
            return Allowed;
        }

        public void setAllowed(int allowed) {
            Allowed = allowed;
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

        public int getTopped() {
            return Topped;
        }

        public void setTopped(int topped) {
            Topped = topped;
        }

        public String getBizId() {
            return BizId;
        }

        public void setBizId(String bizId) {
            BizId = bizId;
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

        public String getPeopleNumber() {
            return PeopleNumber;
        }

        public void setPeopleNumber(String peopleNumber) {
            PeopleNumber = peopleNumber;
        }

        public String getProvincialCppcc() {
            return ProvinceCppcc;
        }

        public void setProvincialCppcc(String provincialCppcc) {
            ProvinceCppcc = provincialCppcc;
        }

        public List<String> getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(List<String> headImg) {
            HeadImg = headImg;
        }

        public List<String> getGroupLeader() {
            return GroupLeader;
        }

        public void setGroupLeader(List<String> groupLeader) {
            GroupLeader = groupLeader;
        }

        public List<String> getGroupBook() {
            return GroupBook;
        }

        public void setGroupBook(List<String> groupBook) {
            GroupBook = groupBook;
        }
    }

}
