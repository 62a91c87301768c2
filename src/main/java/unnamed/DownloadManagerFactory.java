/*
 * Keeps one manager per type for the life of the process, creating it on first request. Type 1001
 * gets the ChapterBuyInfo subclass and every other type a plain DownloadManager.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** One download manager per kind of download; 1001 is whole books. */
public class DownloadManagerFactory {
    public static final Map<Integer, DownloadManager> managers = new HashMap<>();

    public static synchronized DownloadManager getManager(int type) {
        DownloadManager manager = managers.get(type);
        if (manager == null) {
            manager = type == 1001 ? new ChapterBuyInfo() : new DownloadManager();
            managers.put(type, manager);
        }
        return manager;
    }
}
