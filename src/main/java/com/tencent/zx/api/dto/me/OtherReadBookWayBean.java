/*
 * Pairs a report ID with a list of recommended books. setBooks stores the caller's list reference
 * and getBooks returns that same list, so later changes to the list show through.
 */
package com.tencent.zx.api.dto.me;

import com.tencent.zx.api.dto.group.RecommendBookBean;

import java.util.List;

public class OtherReadBookWayBean {

    private String ReportId;
    private List<RecommendBookBean> Books;

    public String getReportId() {
        return ReportId;
    }

    public List<RecommendBookBean> getBooks() {
        return Books;
    }

    public void setReportId(String reportId) {
        ReportId = reportId;
    }

    public void setBooks(List<RecommendBookBean> books) {
        Books = books;
    }

}
