/*
 * Describes one book entry with an id, a name and an integer fetch value, plus a checked flag.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class BookListBean implements Serializable {
    private String BookId;
    private int IsFetch;
    private String BookName;
    /**
     * isChecked defaults to false; its setter is spelled setCheckd, so bean introspection does not
     * pair it with isChecked().
     */
    private boolean isChecked;

    public String getBookId() {
        return BookId;
    }

    public String getBookName() {
        return BookName;
    }

    public int getIsFetch() {
        return IsFetch;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBookId(String bookId) {
        BookId = bookId;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public void setCheckd(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsFetch(int isFetch) {
        IsFetch = isFetch;
    }
}
