package com.qq.reader.module.bookchapter.online;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What checking an online book's cached chapters against the server found: the time stamp of the
 * server's chapter list and the cached chapters (by chapter id) that changed and are to be deleted.
 */
public class OnlineCacheVerifyResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public long mChapterListTimeStamp;
    public HashMap<String, OnlineChapter> oldNeedDelChapterMap = new HashMap<String, OnlineChapter>();
}
