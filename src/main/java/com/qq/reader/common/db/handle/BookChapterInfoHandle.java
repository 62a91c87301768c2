package com.qq.reader.common.db.handle;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.IdeaInfo;

/**
 * The chapters of online books the reader has shown, with the ideas (IdeaInfo) kept for each: a
 * chapter is recorded (save/load/update) when it is opened, and its ideas are the ones the chapter
 * end info request brought (BookChapterMoreInfoHandler).
 */
public class BookChapterInfoHandle {
    public static BookChapterInfoHandle instance;

    /** book id → chapter id → ideas. */
    public final Map<String, Map<Integer, List<IdeaInfo>>> books = new HashMap<String, Map<Integer, List<IdeaInfo>>>();
    /** book id + "_" + chapter id → the chapter's uuid. */
    public final Map<String, Long> chapterUuids = new HashMap<String, Long>();

    public static synchronized BookChapterInfoHandle getInstance() {
        if (instance == null) {
            instance = new BookChapterInfoHandle();
        }
        return instance;
    }

    /** Records chapter chapterId (uuid) of the book as read. */
    public synchronized void saveChapterInfo(String bookName, String bookId, int chapterId, long uuid, boolean force,
                                             Handler handler) {
        Long old = chapterUuids.put(bookId + "_" + chapterId, uuid);
        Map<Integer, List<IdeaInfo>> chapters = chapters(bookId);
        if (force || (old != null && old != uuid)) {
            chapters.remove(chapterId);
        }
    }

    public void loadChapterInfo(String bookName, String bookId, int chapterId, long uuid, boolean force,
                                Handler handler) {
        saveChapterInfo(bookName, bookId, chapterId, uuid, force, handler);
    }

    /** The chapter changed on the server (another uuid): its ideas are dropped. */
    public void updateChapterInfo(String bookId, String bookName, int chapterId, long uuid, boolean force,
                                  Handler handler) {
        saveChapterInfo(bookName, bookId, chapterId, uuid, true, handler);
    }

    public synchronized void putIdeas(String bookId, int chapterId, List<IdeaInfo> ideas) {
        chapters(bookId).put(chapterId, new ArrayList<IdeaInfo>(ideas));
    }

    public synchronized List<IdeaInfo> getChapterInfos(String bookId, int chapterId) {
        List<IdeaInfo> ideas = chapters(bookId).get(chapterId);
        return ideas == null ? Collections.<IdeaInfo>emptyList() : new ArrayList<IdeaInfo>(ideas);
    }

    private Map<Integer, List<IdeaInfo>> chapters(String bookId) {
        Map<Integer, List<IdeaInfo>> chapters = books.get(bookId);
        if (chapters == null) {
            chapters = new HashMap<Integer, List<IdeaInfo>>();
            books.put(bookId, chapters);
        }
        return chapters;
    }
}
