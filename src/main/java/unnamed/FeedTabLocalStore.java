package unnamed;

import com.qq.reader.module.feed.activity.tabfragment.FeedTabInfo;
import com.qq.reader.module.feed.loader.FeedTabInfoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The feed tabs of each tab key (a channel, e.g. "feed") as last read from TabInfoDao, kept in
 * memory for the tab screens (the container shows them at once, the order screen edits them), with
 * the tab the user is on.
 */
public class FeedTabLocalStore {
    public static FeedTabLocalStore instance;

    public final Map<String, List<FeedTabInfo>> tabs = new HashMap<String, List<FeedTabInfo>>();
    public final Map<String, List<FeedTabCacheEntry>> cacheEntries = new HashMap<String, List<FeedTabCacheEntry>>();
    public final Map<String, String> currentOrders = new HashMap<String, String>();
    /** Set when a key's tabs were dropped without a parser to read them again. */
    public boolean forceReload;

    public static synchronized FeedTabLocalStore getInstance() {
        if (instance == null) {
            instance = new FeedTabLocalStore();
        }
        return instance;
    }

    /**
     * The tabs of tabKey in their saved order: the kept ones unless reload is set, else read from
     * the database with parser (disabled tabs dropped) and kept.
     */
    public synchronized List<FeedTabInfo> loadTabInfos(String tabKey, FeedTabInfoHandler.TabJsonParser parser, boolean reload) {
        List<FeedTabInfo> kept = tabs.get(tabKey);
        if (kept != null && !reload) {
            return kept;
        }
        FeedTabInfoBundle bundle = TabInfoDao.getInstance().queryTabInfo(tabKey, parser);
        List<FeedTabInfo> list = new ArrayList<FeedTabInfo>();
        if (bundle.parsedTabInfos != null) {
            list.addAll(bundle.parsedTabInfos);
        }
        new FeedTabInfoHandler(null, tabKey, parser).reorderByOrder(list, bundle.tabOrder);
        tabs.put(tabKey, list);
        cacheEntries.put(tabKey, bundle.sections);
        forceReload = false;
        return list;
    }

    /** After the database changed: the kept tabs of tabKey are read again (dropped without a parser). */
    public synchronized void clearTabs(String tabKey, FeedTabInfoHandler.TabJsonParser parser) {
        tabs.remove(tabKey);
        cacheEntries.remove(tabKey);
        if (parser != null) {
            loadTabInfos(tabKey, parser, true);
        } else {
            forceReload = true;
        }
    }

    /** The kept tabs of tabKey, null when none were read yet. */
    public synchronized List<FeedTabInfo> getTabs(String tabKey) {
        return tabs.get(tabKey);
    }

    /** A copy of the kept tabs of tabKey in their order, null when none were read yet. */
    public synchronized List<FeedTabInfo> getOrderTabs(String tabKey) {
        List<FeedTabInfo> kept = tabs.get(tabKey);
        return kept != null ? new ArrayList<FeedTabInfo>(kept) : null;
    }

    public synchronized List<FeedTabCacheEntry> getCacheEntries(String tabKey) {
        return cacheEntries.get(tabKey);
    }

    public synchronized boolean isForceReload() {
        return forceReload;
    }

    /** The id of the tab the user is on in tabKey's screen. */
    public synchronized String getLocalOrder(String tabKey) {
        return currentOrders.get(tabKey);
    }

    public synchronized void saveCurrentOrder(String tabKey, String currentOrder) {
        currentOrders.put(tabKey, currentOrder);
    }
}
