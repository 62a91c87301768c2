/*
 * Keeps a set of recorded chapters for each key while the process runs: get creates the entry on
 * first request, and remove drops it. Nothing is written to storage.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The chapters recorded as read per book (or mark id), kept while the app runs. */
public class MarkCache {
    public static final Map<String, MarkCache> caches = new HashMap<String, MarkCache>();

    public final Set<String> chapters = new HashSet<String>();

    public static synchronized MarkCache get(String key) {
        MarkCache cache = caches.get(key);
        if (cache == null) {
            cache = new MarkCache();
            caches.put(key, cache);
        }
        return cache;
    }

    public static synchronized void remove(String key) {
        caches.remove(key);
    }

    public synchronized void record(String bookId, int chapterId) {
        // Each chapter is stored as the text of bookId, an underscore and the chapter id, so book
        // "42" chapter 7 gives "42_7"; isRecorded looks up the same form.
        chapters.add(bookId + "_" + chapterId);
    }

    public synchronized boolean isRecorded(String bookId, int chapterId) {
        return chapters.contains(bookId + "_" + chapterId);
    }
}
