/*
 * Holds one library book as a url and a name, with optional detail text.
 */
package com.tencent.zx.base.entity;

/**
 * 电子书库实体类
 */
public class ElectricLibraryBean {

    private String url;
    private String bookName;
    private String detail;


    /**
     * Leaves detail null; use the three-argument constructor or setDetail when a description is
     * needed.
     */
    public ElectricLibraryBean(String url, String bookName) {
        this.url = url;
        this.bookName = bookName;
    }

    public ElectricLibraryBean(String url, String bookName, String detail) {
        this.url = url;
        this.bookName = bookName;
        this.detail = detail;
    }

    public String getBookName() {
        return bookName;
    }

    public String getDetail() {
        return detail;
    }

    public String getUrl() {
        return url;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
