/*
 * Holds query options: page size and number, sort field and order, keywords, read status and a
 * classify value, all unset until assigned.
 */
package com.tencent.zx.api.dto.me;

public class MemberDailyLoginRecordBean {

    /**
     * Only Order, Keywords and ReadStatus have accessors; the paging, SortBy and Classify fields
     * are reachable only inside this class.
     */
    private int PageSize;
    private int PageNumber;
    private String SortBy;
    private String Order;
    private String Keywords;
    private String ReadStatus;
    private String Classify;

    public String getOrder() {
        return Order;
    }

    public String getKeywords() {
        return Keywords;
    }

    public String getReadStatus() {
        return ReadStatus;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public void setOrder(String order) {
        Order = order;
    }

    public void setReadStatus(String readStatus) {
        ReadStatus = readStatus;
    }
}
