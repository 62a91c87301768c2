/*
 * Holds a single book group notice id string, set and read through one accessor pair with no
 * checks.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class BookGroupNoticeRecordBean implements Serializable {
    private String BookGroupNoticeId;

    public String getBookGroupNoticeId() {
        return BookGroupNoticeId;
    }

    public void setBookGroupNoticeId(String bookGroupNoticeId) {
        BookGroupNoticeId = bookGroupNoticeId;
    }
}
