package com.qq.reader.module.bookstore.search;

/** The search's tab data: the third-level tag filters a search starts with. */
public class SearchTabInfo {
    /** A third-level tag filter given to a search when it opens. */
    public static class SearchActionTagLv3InitialDataModel {
    }
}
