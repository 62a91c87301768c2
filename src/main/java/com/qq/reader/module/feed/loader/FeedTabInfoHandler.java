/*
 * Loads, merges, orders and saves the feed tab list for one tab key. loadTabInfo runs on the
 * reader executor. It takes tabs from the caller or the local store and reads the saved config
 * bundle through TabInfoDao. It merges the two with mergeTabInfos, which uses the saved order when
 * that order covers every tab and otherwise inserts new tabs by position, then binds red dots. It
 * posts the result to the handler and writes the config back. Server JSON is read through a
 * pluggable TabJsonParser, DefaultTabJsonParser by default. Every write to TabInfoDao here is
 * followed by clearing this key's cache in FeedTabLocalStore.
 */
package com.qq.reader.module.feed.loader;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.reddot.RedDotManager;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.feed.activity.tabfragment.FeedTabInfo;
import com.tencent.util.WeakReferenceHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.FeedTabCacheEntry;
import unnamed.FeedTabInfoBundle;
import unnamed.FeedTabLocalStore;
import unnamed.FeedTabRouter;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.RedDot;
import unnamed.TabInfoDao;

public class FeedTabInfoHandler {
    /**
     * Key that selects this handler's rows in TabInfoDao and its entries in FeedTabLocalStore.
     */
    public String tabKey;
    /**
     * Holds a last-selected id. loadTabInfo fills it from bundle.lastSelectedId when it is null
     * and otherwise copies it into the bundle; persistCurrentOrder stores it through updateLastSi.
     */
    public String currentOrder;
    public TabJsonParser parser;
    /**
     * Receives the merged tab list. When it is null, loadTabInfo still merges and saves but posts
     * nothing.
     */
    public WeakReferenceHandler handler;

    /**
     * Static, so one value is shared by every handler instance; it is sent as arg1 of the tab-list
     * message.
     */
    public static int sourceType = 1;


    public FeedTabInfoHandler(WeakReferenceHandler handler, String tabKey2, TabJsonParser parser) {
        this.handler = handler;
        tabKey = tabKey2;
        this.parser = parser;
    }

    public static TabJsonParser createDefaultParser() {
        return new DefaultTabJsonParser();
    }

    /**
     * Unions the caller's tabs with the bundle's parsed tabs in a HashSet, so tabs that are equal
     * by FeedTabInfo's equals and hashCode collapse into one.
     */
    public List<FeedTabInfo> mergeTabInfos(List<FeedTabInfo> tabinfos,
            FeedTabInfoBundle bundle) {

        // Locks on the class, so merges from all handler instances run one at a time.
        synchronized (FeedTabInfoHandler.class) {
            Set<FeedTabInfo> set = new HashSet<FeedTabInfo>();
            if (tabinfos != null) {
                set.addAll(tabinfos);
            }
            boolean dbordered = false;
            List<FeedTabInfo> sort = new ArrayList<FeedTabInfo>();
            if (bundle != null) {
                if (bundle.parsedTabInfos != null) {
                    set.addAll(bundle.parsedTabInfos);
                }
                if (!TextUtils.isEmpty(bundle.tabOrder)) {
                    String[] allids = bundle.tabOrder.split("#");
                    // The saved order is used only when its count of '#'-separated ids equals the
                    // merged set size. For example, "a#b#c" with three distinct tabs is used,
                    // while a fourth new tab makes the count 3 against 4 and sends the merge to
                    // insertNewTabs.
                    if (allids.length == set.size()) {
                        dbordered = true;
                    }
                }
            }
            // HashSet iteration order is unspecified, so reorderByOrder imposes the saved order on
            // the copied list in place.
            if (dbordered) {
                sort.addAll(set);
                reorderByOrder(sort, bundle.tabOrder);
                List<FeedTabInfo> reorderInfos = new ArrayList<FeedTabInfo>();
                reorderInfos.addAll(sort);
                sort = reorderInfos;
            } else {

                // Without a usable order, the merge starts from the caller's list and inserts the
                // bundle tabs it lacks. If either input is null, the result stays an empty list.
                if (tabinfos != null && bundle != null) {
                    sort.clear();
                    sort.addAll(tabinfos);
                    insertNewTabs(sort, bundle.parsedTabInfos);
                    List<FeedTabInfo> reorderInfos = new ArrayList<FeedTabInfo>();
                    reorderInfos.addAll(sort);
                    sort = reorderInfos;
                }
            }
            bindRedDots(sort);
            return sort;
        }

    }

    /**
     * Indexes the tabs by id, where a later tab with the same id replaces the earlier one. It then
     * asks RedDotManager for the dots of those ids and attaches each dot to the tab matching its
     * tab id. Tabs with no matching dot are left as they were.
     */
    public final void bindRedDots(List<FeedTabInfo> tabinfos) {
        if(tabinfos!=null){
            Map<String, FeedTabInfo> map = new HashMap();
            for(FeedTabInfo t:tabinfos){
                map.put(t.getId(), t);
            }
            List<RedDot> redlist = RedDotManager.getInstance().getRedDots(new ArrayList<String>(map.keySet()));
            Iterator<RedDot> iter = redlist.iterator();
            while (iter.hasNext()){
                RedDot d = iter.next();
                FeedTabInfo ftab = map.get(d.getTabId());
                if(ftab!=null){
                    ftab.setRedDot(d);
                }
            }
        }
    }

    /**
     * Parsing strategy handed to TabInfoDao and FeedTabLocalStore, and used by updateSelectedTab
     * to rewrite the stored tab JSON.
     */
    public interface TabJsonParser {
        List<FeedTabInfo> parseTabInfos(JSONObject object);

        List<FeedTabCacheEntry> parseGotoTabs(JSONObject object);

        JSONObject markTabSelected(JSONObject object, String tabId, boolean selected);
    }

    public static class DefaultTabJsonParser implements TabJsonParser {
        /**
         * Sets "selected" on every gotoTabs entry whose id equals tabId; String.valueOf turns a
         * null tabId into "null" before comparing. The object is edited in place and the same
         * instance is returned. If gotoTabs is missing, the length call throws inside the try and
         * the object comes back unchanged.
         */
        public JSONObject markTabSelected(JSONObject object, String tabId, boolean select) {
            try {
                JSONArray goToJson = object.optJSONArray("gotoTabs");
                int len = goToJson.length();
                for (int i = 0; i < len; i++) {
                    JSONObject onetab = goToJson.optJSONObject(i);
                    String id = onetab.optString("id");
                    if (String.valueOf(tabId).equals(id)) {
                        onetab.put("selected", select);
                    }
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return object;
        }

        /**
         * Builds one cache entry per gotoTabs element, multiplying startTime and endTime by 1000,
         * so 1700 becomes 1700000. An exception stops the loop and returns the entries built so
         * far, which is an empty list when gotoTabs is absent.
         */
        public List<FeedTabCacheEntry> parseGotoTabs(JSONObject parseobj) {
            List<FeedTabCacheEntry> result = new ArrayList<FeedTabCacheEntry>();
            try {

                JSONArray goToJson = parseobj.optJSONArray("gotoTabs");
                int len = goToJson.length();
                for (int i = 0; i < len; i++) {
                    JSONObject onetab = goToJson.optJSONObject(i);
                    FeedTabCacheEntry cacheState = new FeedTabCacheEntry();
                    // 前段解析时间采用毫秒为单位
                    cacheState.setStartTime(onetab.optLong("startTime") * 1000);
                    cacheState.setEndTime(onetab.optLong("endTime") * 1000);
                    cacheState.setId(onetab.optString("id"));
                    cacheState.setSelected(onetab.optBoolean("selected"));
                    result.add(cacheState);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;

        }

        /**
         * Turns each feedTabs element into a FeedTabInfo and keeps only those that
         * FeedTabRouter.routeTab accepts. An exception outside the per-field catches, such as a
         * non-object element, ends the loop: earlier tabs are returned and later ones are lost.
         */
        public List<FeedTabInfo> parseTabInfos(JSONObject parseobj) {
            List<FeedTabInfo> result = new ArrayList<FeedTabInfo>();
            JSONArray infos;
            try {
                // array
                infos = parseobj.optJSONArray("feedTabs");
                int len = infos.length();
                for (int i = 0; i < len; i++) {
                    JSONObject onetab = infos.optJSONObject(i);
                    String id = onetab.optString("id");
                    String pageUrl = onetab.optString("pageUrl");
                    int selectedTxtColor, otherTxtColor, selectedBgColor, slideSelectedTxtColor, slideOtherTxtColor, slideSelectedBgColor;
                    // optString gives "" for a missing key, and Color.parseColor throws on an
                    // empty or malformed string. Each color therefore falls back: text colors to
                    // the c301 or c101 resources, and backgrounds to white.
                    try {
                        selectedTxtColor = Color.parseColor(onetab.optString("selfTxtColor"));
                    } catch (Exception e) {
                        selectedTxtColor = ReaderApplication.getContext().getResources()
                                .getColor(R.color.text_color_c301);
                    }
                    try {
                        otherTxtColor = Color.parseColor(onetab.optString("otherTxtColor"));
                    } catch (Exception e) {
                        otherTxtColor = ReaderApplication.getContext().getResources()
                                .getColor(R.color.text_color_c101);
                    }
                    try {
                        selectedBgColor = Color.parseColor(onetab.optString("selfBgColor"));
                    } catch (Exception e) {
                        selectedBgColor = Color.WHITE;
                    }
                    String tabContainerImageBgUrl = onetab.optString("selfBgImgUrl");

                    // The slide colors follow the same fallbacks and are stored in the ShowTop
                    // setters below.
                    try {
                        slideSelectedTxtColor = Color.parseColor(onetab.optString("slideSelfTxtColor"));
                    } catch (Exception e) {
                        slideSelectedTxtColor = ReaderApplication.getContext().getResources()
                                .getColor(R.color.text_color_c301);
                    }
                    try {
                        slideOtherTxtColor = Color.parseColor(onetab.optString("slideOtherTxtColor"));
                    } catch (Exception e) {
                        slideOtherTxtColor = ReaderApplication.getContext().getResources()
                                .getColor(R.color.text_color_c101);
                    }
                    try {
                        slideSelectedBgColor = Color.parseColor(onetab.optString("slideSelfBgColor"));
                    } catch (Exception e) {
                        slideSelectedBgColor = Color.WHITE;
                    }
                    String slideTabContainerImageBgUrl = onetab.optString("slideSelfBgImgUrl");

                    int iconWidth = onetab.optInt("iconWidth");
                    int iconHeight = onetab.optInt("iconHeight");
                    String tabname = onetab.optString("title");
                    String iconUrl = onetab.optString("iconUrl");
                    int pageType = onetab.optInt("pageType");
                    int tabType = onetab.optInt("tabType");


                    String outLinkPic = onetab.optString("tabAdPicUrl");
                    String outLinkUrl = onetab.optString("url");
                    long startTime = onetab.optLong("startTime");
                    long endTime = onetab.optLong("endTime");
                    // 解析args
                    HashMap<String, Object> arglist = new HashMap<String, Object>();
                    // Every arg value is stored as a string through optString, whatever its JSON
                    // type. A non-object "args" throws inside this try, so only the args are lost
                    // and the tab is kept.
                    try {
                        if (onetab.has("args")) {
                            JSONObject arglistJSON = onetab.optJSONObject("args");
                            Iterator<String> keys;
                            keys = arglistJSON.keys();
                            while (keys.hasNext()) {
                                String argkey = keys.next();
                                arglist.put(argkey, arglistJSON.optString(argkey));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FeedTabInfo info = new FeedTabInfo(null, pageUrl, tabname, arglist);
                    String tabPosition = onetab.optString("tabPosition");
                    // isFullScreenMode defaults to 1 when the key is absent, while the other
                    // optInt fields default to 0.
                    int isFullScreenMode = onetab.optInt("isFullScreenMode", 1);
                    info.setId(id);
                    info.setEditIcon(R.drawable.icon_cup);
                    info.setPageType(pageType);
                    info.setTabType(tabType);
                    info.setAdPicUrl(outLinkPic);
                    info.setAdPicQUrl(outLinkUrl);
                    info.setIconUrl(iconUrl);
                    info.setSelectedSelfTxtColor(selectedTxtColor);
                    info.setSelectedSelfBgColor(selectedBgColor);
                    info.setSelectedOtherTxtColor(otherTxtColor);
                    info.setTabContainerImageBgUrl(tabContainerImageBgUrl);
                    info.setSelectedSelfTxtColorShowTop(slideSelectedTxtColor);
                    info.setSelectedSelfBgColorShowTop(slideSelectedBgColor);
                    info.setSelectedOtherTxtColorShowTop(slideOtherTxtColor);
                    info.setTabContainerImageBgUrlShowTop(slideTabContainerImageBgUrl);
                    info.setIconWidth(iconWidth);
                    info.setIconHeight(iconHeight);

                    // FIXME:这里默认100001通过 tabid 指定
                    info.setAtBegin("100001".equals(id));
                    // 前端的时间采用毫秒为单位
                    info.setStartTime(startTime * 1000);
                    info.setEndTime(endTime * 1000);
                    info.setTabPosition(tabPosition);
                    info.setIsFullScreenMode(isFullScreenMode);
                    // 路由没有做好可以屏蔽这个标签显示出来
                    if (FeedTabRouter.routeTab(info)) {
                        result.add(info);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Reorders the list in place to follow a '#'-separated id string. It returns false without
     * touching the list when the string is empty or already equals the current order. Repeated ids
     * count once, ids with no tab are skipped, and tabs absent from the string are dropped. For
     * example, tabs a,b,c with "c#a#a#x" become c,a, and the method returns true.
     */
    public boolean reorderByOrder(List<FeedTabInfo> tabinfos, String ordstr) {

        /**
         * 根据order string处理这个值
         */
        if (TextUtils.isEmpty(ordstr)) {
            return false;
        }
        Logger.i("ORDER_ORDER", "changeTabInfoWithOrder : " + ordstr);
        String oldOrderStr = buildOrderString(tabinfos);
        if (oldOrderStr.equals(ordstr)) {
            return false;
        }
        String[] idlist = ordstr.split("#");
        List<String> unlist = new ArrayList<String>();
        for (String k : idlist) {
            if (!unlist.contains(k))
                unlist.add(k);
        }
        idlist = new String[unlist.size()];
        unlist.toArray(idlist);
        List<FeedTabInfo> sortBuffer = new ArrayList<FeedTabInfo>();
        Map<String, FeedTabInfo> map = new HashMap<String, FeedTabInfo>();
        for (FeedTabInfo info : tabinfos) {
            map.put(info.getId(), info);
        }
        for (String id : idlist) {
            FeedTabInfo tabinfo = map.get(id);
            if (tabinfo != null && !sortBuffer.contains(tabinfo)) {
                sortBuffer.add(tabinfo);
            }
        }
        // Clearing and refilling the same list object lets the caller see the new order without
        // taking a return value.
        tabinfos.clear();
        tabinfos.addAll(sortBuffer);
        return true;
    }

    public String getCurrentOrder() {
        return currentOrder;
    }

    /**
     * Returns the index of the tab whose unread red dot sorts first. It returns -1 when there is
     * no unread dot, when that first dot is already "noticed", or on any exception. Unread dots
     * with an empty state sort before dots with a state, and within each group earlier times come
     * first: a dot with state "" at time 5 beats a "noticed" dot at time 1. With setflag, the
     * chosen dot is marked "noticed" and saved in the background, so a later call that finds it
     * first returns -1.
     */
    public int findUnreadTabIndex(List<FeedTabInfo> tabinfos, boolean setflag) {
        try {
            List<RedDot> reddotList = new ArrayList<RedDot>();
            List<RedDot> unreadList = new ArrayList<RedDot>();
            Map<String, FeedTabInfo> tabMapBuffer = new HashMap<String, FeedTabInfo>();
            for (FeedTabInfo info : tabinfos) {
                if (info.getRedDot() != null) {
                    reddotList.add(info.getRedDot());
                    if (info.getRedDot().isUnread()) {
                        unreadList.add(info.getRedDot());
                    }
                }
                tabMapBuffer.put(info.getId(), info);
            }

            Collections.sort(unreadList, new Comparator<RedDot>() {
                @Override
                public int compare(RedDot first, RedDot second) {
                    if (first != null && second != null) {
                        if (TextUtils.isEmpty(first.getState()) && TextUtils.isEmpty(second.getState())) {
                            //都是未读的按照时间排序
                            return Long.compare(first.getTime(), second.getTime());
                        } else {

                            //没有状态的排在前面
                            if (TextUtils.isEmpty(first.getState()) && !TextUtils.isEmpty(second.getState())) {
                                return -1;
                            }

                            if (TextUtils.isEmpty(second.getState()) && !TextUtils.isEmpty(first.getState())) {
                                return 1;
                            }
                            return Long.compare(first.getTime(), second.getTime());
                        }
                    }
                    return 0;
                }
            });

            if (unreadList.size() > 0) {
                RedDot dot = unreadList.get(0);
                if("noticed".equals(dot.getState())){
                    return -1;
                }

                if (setflag) {
                    dot.setState("noticed");
                    updateRedDot(dot);
                }
                FeedTabInfo t = tabMapBuffer.get(dot.getTabId());
                // If no tab carries the dot's tab id, the map lookup gives null and indexOf
                // returns -1.
                return tabinfos.indexOf(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Joins tab ids with '#', so ids a,b,c give "a#b#c", and a null or empty list gives "". This
     * is the format that mergeTabInfos and reorderByOrder split on.
     */
    public String buildOrderString(List<FeedTabInfo> tabinfos) {
        StringBuilder sb = new StringBuilder();
        if (tabinfos != null) {
            for (FeedTabInfo info : tabinfos) {
                sb.append(info.getId()).append("#");
            }
            // Drops the trailing '#' left by the loop; the length check skips this for an empty
            // list.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * 将新增的active标签按照位置放入列表
     */
    public final void insertNewTabs(List<FeedTabInfo> sort, List<FeedTabInfo> newTabsParsed) {
        // Inserts each parsed tab that sort does not already hold. A tabPosition of "2" goes after
        // the current last tab; any other value goes right after index recentFirstPos.
        // recentFirstPos starts at 0 and becomes the last index of the leading isAtBegin run. For
        // example, with [A(atBegin), B, C], a new X with "1" lands at index 1 giving [A,X,B,C],
        // and then a new Y with "2" lands at index 4 at the end.
        if (newTabsParsed != null) {
            int recentFirstPos = 0; // 最近标签的最后一个位置
            int recentLastPos = sort.size() - 1; // 最后一个的位置，默认插在最后一个
            if (sort.size() > 0) {
                int maxIndex = sort.size();
                for (int i = 0; i < maxIndex; i++) {
                    FeedTabInfo tinfo = sort.get(i);
                    if (tinfo.isAtBegin()) {
                        recentFirstPos = i;
                    } else {
                        break;
                    }
                }
                int tabSize = newTabsParsed.size();
                for (int k = 0; k < tabSize; k++) {
                    FeedTabInfo ninfo = newTabsParsed.get(k);
                    // contains uses FeedTabInfo.equals, so a parsed tab equal to an existing one
                    // is not added twice.
                    if (!sort.contains(ninfo)) {
                        if (ninfo.getTabPosition().equals("2")) {
                            sort.add(++recentLastPos, ninfo);// 先++
                        } else {
                            sort.add(++recentFirstPos, ninfo);// 先++
                            // A front insertion shifts the tail one place right, so the end
                            // position moves with it. Successive front insertions also follow each
                            // other in parsed order.
                            recentLastPos++;
                        }
                    }
                }
            } else {
                // When sort is empty, the new tabs are appended in parsed order and tabPosition is
                // ignored.
                int tabSize = newTabsParsed.size();
                for (int k = 0; k < tabSize; k++) {
                    FeedTabInfo ninfo = newTabsParsed.get(k);
                    if (!sort.contains(ninfo)) {
                        sort.add(ninfo);
                    }
                }
            }
        }
    }

    /**
     * Reads the saved bundle for this tabKey with this handler's parser. loadTabInfo reads its
     * fields with no null check, so a bundle must be returned there.
     */
    public FeedTabInfoBundle loadTabConfig() {
        return TabInfoDao.getInstance().queryTabInfo(tabKey, parser);
    }

    /**
     * 假如有使用本地缓存的话，处理渲染标签的情况
     *
     * @param dataInited 本地缓存的数据
     */
    public void loadTabInfo(final String url, final List<FeedTabInfo> dataInited,
            final List<FeedTabCacheEntry> forceJumpNetInfo) {
        // Runs the whole load, merge, post and save sequence on the reader executor, off the
        // calling thread.
        ReaderIOTask task = new ReaderIOTask() {
            public void run() {
                super.run();
                List<FeedTabInfo> finalInitData = null;

                // Tabs from the caller take priority; otherwise the local store's cached list for
                // this key is loaded.
                if (dataInited != null) {
                    finalInitData = dataInited;
                }else{
                    finalInitData = FeedTabLocalStore.getInstance().loadTabInfos(tabKey, parser, false);
                }

                FeedTabInfoBundle bundle = loadTabConfig();
                List<FeedTabCacheEntry> forceGoToList2 = null;
                if (forceJumpNetInfo != null) {
                    forceGoToList2 = forceJumpNetInfo;
                } else {
                    forceGoToList2 = bundle.sections;
                }
                // Whenever currentOrder is set, both remaining branches copy it into the bundle.
                // The handler adopts the bundle's saved lastSelectedId only when it has no value
                // of its own.
                if (getCurrentOrder() != null && dataInited != null) {
                    bundle.lastSelectedId = getCurrentOrder();
                } else if (getCurrentOrder() == null) {
                    currentOrder = bundle.lastSelectedId;
                } else {
                    bundle.lastSelectedId = getCurrentOrder();
                }
                List<FeedTabInfo> sort = mergeTabInfos(finalInitData, bundle);
                // Posts the merged list with what 9000007, arg1 sourceType and arg2 2.
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 9000007;
                    msg.obj = sort;
                    msg.arg1 = sourceType;
                    msg.arg2 = 2;
                    msg.sendToTarget();
                }
                // Saving happens after posting, and saveTabs also clears the local tab cache for
                // this key.
                saveTabs(bundle.originalTabJson, bundle.tabOrder);
            }
        };
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Delegates to loadTabInfo with url, dataInited and forceGoToList.
     */
    public void loadTabs(String url, List<FeedTabInfo> cachetabs, List<FeedTabInfo> dataInited, boolean forceNet,
            List<FeedTabCacheEntry> forceGoToList) {
        loadTabInfo(url, dataInited, forceGoToList);

    }

    /**
     * Saves currentOrder through updateLastSi on the executor and then clears the local tab cache.
     * The field is read when the task runs, not when it is queued.
     */
    public void persistCurrentOrder() {
        ReaderIOTask task = new ReaderIOTask() {
            public void run() {
                super.run();
                TabInfoDao.getInstance().updateLastSi(getCurrentOrder(), tabKey);
                clearTabCache();
            }
        };
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Runs on the calling thread, unlike the task-based writers; loadTabInfo calls it from inside
     * its own IO task.
     */
    public final void saveTabs(String tabJson, String tabOrder) {
        TabInfoDao.getInstance().saveTabFullData(tabJson, tabOrder, tabKey);
        clearTabCache();
    }

    public final void clearTabCache() {
        FeedTabLocalStore.getInstance().clearTabs(tabKey, parser);
    }

    /**
     * Reloads the stored bundle, passing null as the parser, and sets "selected" to true for this
     * tab's id in its gotoTabs. It then saves the JSON and order back and clears the cache. If the
     * stored JSON cannot be parsed, the original text is saved back unchanged. The parser argument
     * shadows the field.
     */
    public void updateSelectedTab(final FeedTabInfo feedTabInfo, final TabJsonParser parser) {
        ReaderShortTask task = new ReaderShortTask() {
            public void run() {
                super.run();
                FeedTabInfoBundle bundle = TabInfoDao.getInstance().queryTabInfo(tabKey, null);
                try {
                    JSONObject job = new JSONObject(bundle.originalTabJson);
                    parser.markTabSelected(job, feedTabInfo.id, true);
                    // markTabSelected edits job in place, so serialising job again captures the
                    // change.
                    bundle.originalTabJson = job.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TabInfoDao.getInstance().saveTabFullData(bundle.originalTabJson, bundle.tabOrder, tabKey);
                clearTabCache();
            }
        };
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Stores the '#'-joined ids of newOrder on the executor. The list is read when the task runs,
     * so changes made to it before then are saved too.
     */
    public void saveNewOrder(final List<FeedTabInfo> newOrder) {
        ReaderShortTask task = new ReaderShortTask() {
            public void run() {
                super.run();
                TabInfoDao.getInstance().updateOrder(buildOrderString(newOrder), tabKey);
                clearTabCache();
            }
        };
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Updates the field at once and records it in FeedTabLocalStore. TabInfoDao receives the value
     * only through persistCurrentOrder.
     */
    public void setCurrentOrder(String currentOrder) {
        this.currentOrder = currentOrder;
        FeedTabLocalStore.getInstance().saveCurrentOrder(tabKey, currentOrder);
    }

    /**
     * Ignores a null dot; otherwise RedDotManager saves it on the executor. findUnreadTabIndex
     * relies on this to keep the "noticed" state.
     */
    public void updateRedDot(final RedDot redDot) {
        if (redDot == null) {
            return;
        }
        ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {
            @Override
            public void run() {
                super.run();
                RedDotManager.getInstance().saveRedDot(redDot);
            }
        });
    }
}
