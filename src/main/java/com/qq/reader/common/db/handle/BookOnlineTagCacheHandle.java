/*
 * A lazily created singleton caches OnlineTag objects in a plain HashMap keyed by tag id.
 * OnlineTagHandle serves reads on a miss and does the writes. releaseInstance drops the singleton,
 * so the next getInstance starts with an empty map.
 */
package com.qq.reader.common.db.handle;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.cservice.onlineread.OnlineTag;

import java.util.HashMap;
import java.util.List;

import unnamed.ReaderTaskExecutor;

public class BookOnlineTagCacheHandle {

    public static BookOnlineTagCacheHandle instance;

    public HashMap<String, OnlineTag> tagMap = new HashMap<String, OnlineTag>();

    public static synchronized BookOnlineTagCacheHandle getInstance() {
        if (instance == null) {
            instance = new BookOnlineTagCacheHandle();
        }
        return instance;
    }

    /**
     * A tag already cached is replaced and written on the executor. A new tag is written on the
     * calling thread and is not added to the map.
     */
    public void saveTag(final OnlineTag tag) {
        tag.setSaved(true);

        if (tagMap.containsKey(tag.getId())) {
            tagMap.put(tag.getId(), tag);
            ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {

                @Override
                public void run() {
                    OnlineTagHandle.getInstance().saveTag(tag);
                }
            });
        } else {
            OnlineTagHandle.getInstance().saveTag(tag);
        }
    }

    public void cacheTags(List<OnlineTag> taglList) {
        for (OnlineTag tag : taglList) {
            tagMap.put(tag.getId(), tag);
        }
    }

    public void clear() {
        tagMap.clear();
    }

    public void removeTag(OnlineTag tag) {
        if (tag == null) {
            return;
        }
        if (tagMap.containsKey(tag.getId())) {
            tagMap.remove(tag.getId());
        }
    }

    /**
     * Existing references to the old instance keep working with their own map.
     */
    public void releaseInstance() {
        synchronized (BookOnlineTagCacheHandle.class) {
            instance = null;
        }
    }

    /**
     * The argument is used as the map key, the same key that cacheTags takes from getId. A
     * database miss caches nothing, so repeated misses query again.
     */
    public OnlineTag getTag(String bookId) {
        OnlineTag tag = tagMap.get(bookId);
        if (tag != null) {
            return tag;
        } else {
            OnlineTag tagDB = OnlineTagHandle.getInstance().getTag(bookId);
            if (tagDB != null) {
                tagMap.put(bookId, tagDB);
            }

            return tagDB;
        }
    }
}
