/*
 * Keeps an in-memory shelf of Mark objects in two views over the same instances: a map keyed by
 * Mark.getId() and a list used for ordering and book-id lookups. initCache must run first, because
 * until then both fields are null. saveMark and getOrLoadMark keep both views in step and talk to
 * BookmarkHandle for storage. mergeMarks and copyMarkState reconcile cached marks with a list from
 * the server. Several other methods touch only one of the two views.
 */
package com.qq.reader.common.db.handle;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.framework.mark.Mark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.MarkCategory;
import unnamed.ReaderTaskExecutor;

/**
 * 书架缓存
 */
public class BookMarkCacheHandle {
    /**
     * Null until initCache runs, then a synchronized map keyed by mark id.
     */
    public Map<String, Mark> marks;

    /**
     * Holds the same Mark objects as marks; getSortedMarks reorders it in place.
     */
    public List<Mark> markList;

    /**
     * Set once initCache has built both views; later initCache calls are ignored.
     */
    public volatile boolean loaded = false;

    /**
     * Only the map is updated, so the mark is not counted by size or found by findByBookId.
     */
    public void addMark(Mark mark) {
        if (mark == null) {
            return;
        }
        marks.put(mark.getId(), mark);
    }

    public void saveMark(final Mark mark) {
        if (mark == null) {
            return;
        }

        // Old and new marks share an id but may be different objects, so the old one is taken out
        // of the list and its sort index, category, cover and finished flag are copied onto the
        // new mark.
        if (marks.containsKey(mark.getId())) {
            final Mark oldMark = marks.get(mark.getId());
            markList.remove(oldMark);
            copyMarkState(oldMark, mark);
        }
        marks.put(mark.getId(), mark);
        markList.add(mark);
        // The cache is updated before the database write, which runs later on the executor, so
        // readers see the new mark at once.
        ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {
            @Override
            public void run() {
                BookmarkHandle.getInstance().saveMarks(new Mark[] { mark });
            }
        });

    }

    public void clear() {
        if (marks != null) {
            marks.clear();
        }
        if (markList != null && markList.size() > 0) {
            markList.clear();
        }
    }

    /**
     * Removes the map entry only; the list keeps the mark.
     */
    public void evictMark(String markId) {
        if (markId == null) {
            return;
        }
        if (marks.containsKey(markId)) {
            marks.remove(markId);
        }
    }

    public void removeMark(String markId) {
        if (markId == null) {
            return;
        }
        if (marks.containsKey(markId)) {
            Mark m = marks.remove(markId);
            markList.remove(m);
        }
    }

    /**
     * Moves every mark of the removed category to the default one. Iterating a synchronized list
     * needs a manual lock on it, and any exception is swallowed.
     */
    public void resetCategory(int removeCategoryId) {
        try {
            synchronized (markList) {
                for (Mark mark : markList) {
                    if (mark != null && removeCategoryId == mark.getCategoryID()) {
                        mark.setCategoryID(MarkCategory.DEFAULT_CATEGORY_ID);
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Removes only the first list entry with this book id; the map keeps it.
     */
    public void removeByBookId(long bookId) {
        Iterator<Mark> it = markList.iterator();
        while (it.hasNext()) {
            Mark mark = it.next();
            if (bookId == mark.getBookId()) {
                it.remove();
                break;
            }
        }
    }

    /**
     * Merges the cached marks into the given list, replacing each equal entry with the cached mark.
     */
    public List<Mark> mergeMarks(List<Mark> serverMarkList) {

        int index;
        // Each cached mark is matched by equals against the server list, which costs cache size
        // times list size. On a match the cached object replaces the server entry at the same
        // index. For example, server [A', B'] with cached B equal to B' gives [A', B]. Server
        // entries with no cached match stay, and cached marks absent from the server list are not
        // added. The list passed in is changed in place.
        for (Map.Entry<String, Mark> entry : marks.entrySet()) {
            Mark mark = entry.getValue();
            index = -1;
            for (int i = 0; i < serverMarkList.size(); i++) {
                if (mark.equals(serverMarkList.get(i))) {
                    Mark serverM = serverMarkList.get(i);
                    mark.setCategoryID(serverM.getCategoryID());
                    mark.setLastRead(false);
                    // The new-content flag is only ever turned on here, never cleared.
                    if (serverM.hasNewContent()) {
                        mark.setHasNewContent(true);
                    }
                    // Time and chapter are overwritten before copyMarkState, so its newer-time
                    // check finds them equal and leaves them.
                    mark.setLastUpdateChapter(serverM.getLastUpdateChapter());
                    mark.setLastUpdateTime(serverM.getLastUpdateTime());
                    copyMarkState(serverM, mark);
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                serverMarkList.remove(index);
                serverMarkList.add(index, mark);

            }
        }
        return serverMarkList;
    }

    /**
     * Copies state from check into cache. synBook is only raised to 1, never lowered. Update time
     * and chapter move only forward: cache time 100 and check time 200 takes both. Private
     * property is copied only when check's value is 0.
     */
    public final void copyMarkState(Mark check, Mark cache) {
        if (check.getSynBook() == 1) {
            cache.setSynBook(1);
        }

        if (cache.getLastUpdateTime() < check.getLastUpdateTime()) {
            cache.setLastUpdateTime(check.getLastUpdateTime());
            cache.setLastUpdateChapter(check.getLastUpdateChapter());
        }
        cache.setFinished(check.getIsFinish());
        cache.setSortIndex(check.getSortIndex());
        cache.setCoverUrl(check.getImageURI());
        cache.setCategoryID(check.getCategoryID());
        if (check.getPrivateProperty() == 0) {
            cache.setPrivateProperty(check.getPrivateProperty());
        }

    }

    /**
     * Counts the list, which can differ from the map after addMark, evictMark or removeByBookId.
     */
    public int size() {
        return markList.size();
    }

    /**
     * A non-numeric id prints a stack trace and returns null; otherwise the first list match wins.
     */
    public Mark findByBookId(String serverId) {
        long bookId = 0;
        try {
            bookId = Long.parseLong(serverId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
        for (Mark mark : markList) {
            if (mark != null && mark.getBookId() == bookId) {
                return mark;
            }
        }
        return null;
    }

    /**
     * On a cache miss the mark is read from the database, and if found it is added to both views.
     */
    public Mark getOrLoadMark(String id) {
        Mark mark = marks.get(id);
        if (mark != null) return mark;
        mark = BookmarkHandle.getInstance().queryMark(id);
        if (mark != null) {
            marks.put(id, mark);
            markList.add(mark);
        }
        return mark;
    }

    /**
     * 排序列表
     */
    public List<Mark> getSortedMarks() {
        List<Mark> sortedMarks = new ArrayList<Mark>();
        // Sorts the shared list in place, newest operateTime first: times 5 and 9 put 9 first. The
        // sort is stable, so ties keep their order.
        Collections.sort(markList, new Comparator<Mark>() {
            @Override
            public int compare(Mark obj1, Mark obj2) {
                try {
                    if (obj2.getOperateTime() > obj1.getOperateTime()) {
                        return 1;
                    } else if (obj2.getOperateTime() < obj1.getOperateTime()) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        // Callers get a new list of the same Mark objects, so reordering it leaves the cache
        // alone.
        sortedMarks.addAll(markList);
        return sortedMarks;
    }

    public void initCache(List<Mark> data) {
        if (!loaded) {
            // Null data leaves loaded false, so a later call can still initialise.
            if (data == null) return;
            int size = data.size();
            marks = Collections.synchronizedMap(new HashMap<String, Mark>(size));
            markList = Collections.synchronizedList(new ArrayList<Mark>(size));
            for (Mark mark : data) {
                markList.add(mark);
                marks.put(mark.getId(), mark);
            }
            loaded = true;
        }
    }

    public void updateCategory(String markId, int categoryId) {
        Mark cache = marks.get(markId);
        if (cache != null) {
            cache.setCategoryID(categoryId);
        }
    }

    /**
     * 更新阅读状态信息
     */
    public void updateReadState(String markId, long operateTime, long lastUpdateTime, String lastUpddateChapter,
            boolean hasNewContent, int finished) {
        Mark m = marks.get(markId);
        if (m == null) return;

        // Times only move forward and new content is only switched on. A blank chapter is ignored,
        // while finished is always overwritten.
        if (m.getOperateTime() < operateTime) {
            m.setOperateTime(operateTime);
        }

        if (m.getLastUpdateTime() < lastUpdateTime) {
            m.setLastUpdateTime(lastUpdateTime);
        }

        if (hasNewContent) {
            m.setHasNewContent(true);
        }

        if (lastUpddateChapter != null && lastUpddateChapter.trim().length() > 0) {
            m.setLastUpdateChapter(lastUpddateChapter);
        }

        m.setFinished(finished);
    }

    public void updatePrecollection(String markId, int isPrecollection) {
        Mark cache = marks.get(markId);
        if (cache != null) {
            cache.setmIsPrecollection(isPrecollection);
        }
    }

    public void updatePrivateProperty(String markId, int privateProperty) {
        Mark cache = marks.get(markId);
        if (cache != null) {
            cache.setPrivateProperty(privateProperty);
        }
    }

    public void updateBookName(String markId, String bookName) {
        Mark cache = marks.get(markId);
        if (cache != null) {
            cache.setBookName(bookName);
        }
    }

    public void updateSortIndex(String markId, int sortIndex) {
        Mark cache = marks.get(markId);
        if (cache != null) {
            cache.setSortIndex(sortIndex);
        }
    }

    public void updateSynBook(long bookId, int synBook) {
        // The id is turned into a string only so findByBookId can parse it back.
        Mark mark = findByBookId(String.valueOf(bookId));
        if (mark != null) {
            mark.setSynBook(synBook);
        }
    }

}
