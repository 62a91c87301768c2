/*
 * Six share-source constants; NONE comes first, taking ordinal zero.
 */
package com.qq.reader.share;

public enum MiniAppShareEnum {
    NONE,
    MAINTAB_RECOMMEND,
    MAINTAB_SHELF,
    WEB_PAGE,
    BOOK_DETAIL,
    READER_PAGE,
}
