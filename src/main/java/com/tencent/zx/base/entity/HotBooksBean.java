/*
 * Holds a book name and an optional cover image string. The one-argument constructor leaves
 * bookImg null until setBookImg runs or the two-argument constructor is used instead.
 */
package com.tencent.zx.base.entity;

import java.io.Serializable;

/**
 * 热门书籍
 */
public class HotBooksBean implements Serializable {

    private String bookName;
    private String bookImg;

    public HotBooksBean(String bookName) {
        this.bookName = bookName;
    }

    public String getBookImg() {
        return bookImg;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public HotBooksBean(String bookName, String bookImg) {
        this.bookName = bookName;
        this.bookImg = bookImg;
    }
}
