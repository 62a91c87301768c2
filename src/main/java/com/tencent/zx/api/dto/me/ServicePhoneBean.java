/*
 * Holds one configuration entry: a code, its value and a description, plus the audit fields used
 * by other records here (IDs, creation and update time and author, and an int Deleted flag). Every
 * accessor is a plain get/set pair that stores and returns values without checks or conversion.
 */
package com.tencent.zx.api.dto.me;

public class ServicePhoneBean {

    private String Id;
    private String CreateTime;
    private String UpdateTime;
    private String CreatedBy;
    private String UpdatedBy;
    /**
     * Deleted reads 0 on a new instance until it is set.
     */
    private int Deleted;
    private String BizId;
    /**
     * ConfigValue carries its content as a String, so a number or any other typed value in it must
     * be parsed by the caller.
     */
    private String ConfigCode;
    private String ConfigValue;
    private String ConfigDescription;

    public String getBizId() {
        return BizId;
    }

    public String getConfigCode() {
        return ConfigCode;
    }

    public String getConfigDescription() {
        return ConfigDescription;
    }

    public String getConfigValue() {
        return ConfigValue;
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

    public String getId() {
        return Id;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public void setConfigCode(String configCode) {
        ConfigCode = configCode;
    }

    public void setConfigDescription(String configDescription) {
        ConfigDescription = configDescription;
    }

    public void setConfigValue(String configValue) {
        ConfigValue = configValue;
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

    public void setId(String id) {
        Id = id;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }
}
