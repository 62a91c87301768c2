/*
 * Describes a paged-list response whose elements are question category records. Each record is a
 * mutable holder of seven values, with a plain getter and setter per field and no logic or
 * validation.
 */
package com.tencent.zx.api.dto.common;

import com.tencent.zx.api.dto.RespListDTO;

import java.io.Serializable;

/**
 * Binds RespListDTO's type parameter to the nested QuestionBean, which fixes the element type at
 * compile time. The nested class is static, so an element can be created without an outer
 * instance.
 */
public class QuestionCategorysBean extends RespListDTO<QuestionCategorysBean.QuestionBean>{

    public static class QuestionBean implements Serializable {
        private String BizId;
        private String CategoryName;
        private String CreateTime;
        private String CreatedBy;
        private String Id;
        /**
         * Sort is held as text, so ordering by it compares characters: "10" sorts before "9"
         * unless a caller parses it first.
         */
        private String Sort;
        /**
         * Status is an int rather than an Integer, so an unset status reads as 0 and cannot be
         * told apart from an explicit 0.
         */
        private int Status;

        public String getBizId() {
            return BizId;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public String getId() {
            return Id;
        }

        public String getSort() {
            return Sort;
        }

        public int getStatus() {
            return Status;
        }

        public void setBizId(String BizId) {
            this.BizId = BizId;
        }

        public void setCategoryName(String CategoryName) {
            this.CategoryName = CategoryName;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setCreatedBy(String CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setSort(String Sort) {
            this.Sort = Sort;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
