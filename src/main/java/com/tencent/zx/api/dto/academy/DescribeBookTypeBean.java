/*
 * A category entry: its id, its name and a book count held as an int.
 */
package com.tencent.zx.api.dto.academy;

public class DescribeBookTypeBean {

    private String BizId;
    private String CategoryName;
    /**
     * Reads 0 if never set; the value is stored as given and is not tied to any list of books
     * here.
     */
    private int BookCount;

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public int getBookCount() {
        return BookCount;
    }

    public void setBookCount(int bookCount) {
        BookCount = bookCount;
    }
}
