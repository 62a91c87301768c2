package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The card cache of the feed's dynamic recommend tabs: FindPageCache's table, one for each tab
 * (CACHE_PREFIX + "_" + the tab's page id), in the same database.
 */
public class FeedCardCache extends FindPageCache {
    public static final String CACHE_PREFIX = "feed_recommend";
    public static final String TABLE_PREFIX = CACHE_PREFIX;
    public static volatile FeedCardCache cardCache;

    public static FeedCardCache getInstance() {
        if (cardCache == null) {
            synchronized (FeedCardCache.class) {
                if (cardCache == null) {
                    cardCache = new FeedCardCache();
                }
            }
        }
        return cardCache;
    }

    @Override
    public void release() {
        synchronized (FeedCardCache.class) {
            cardCache = null;
        }
    }

    /** Turns the cache to the table tableName and makes it if it is not there. */
    public synchronized void prepareTable(String tableName) {
        this.tableName = tableName;
        createTable();
    }

    public void createTable(String tableName) {
        prepareTable(tableName);
    }

    public synchronized void usePage(String pageId) {
        tableName = CACHE_PREFIX + "_" + pageId;
    }

    /** The tab's table, made empty on its first visit. */
    public synchronized void initPage(String pageId) {
        usePage(pageId);
        deleteAll();
    }

    /** The newest num cards (isFirst), else the num cards older than the card start. */
    public synchronized ArrayList<CachedCardItem> loadCards(String pageId, boolean isFirst, String start, int num) {
        usePage(pageId);
        return loadFindPages(isFirst, start, num);
    }

    public synchronized void saveCards(String pageId, List<CachedCardItem> cards) {
        usePage(pageId);
        saveFindPages(new ArrayList<CachedCardItem>(cards));
    }

    public synchronized boolean removeCard(String pageId, String cardId) {
        usePage(pageId);
        return deleteByItemId(cardId);
    }

    public synchronized boolean clearPage(String pageId) {
        usePage(pageId);
        return deleteAll();
    }
}
