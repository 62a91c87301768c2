/*
 * Fills a new user's bookshelf with starter books and tracks which bookmarks it created.
 * parseCardList reads a card-list response, and addCardBooks turns its first six entries into
 * LocalMark bookmarks, which go to the singleton's addBookMarks as the online build type.
 * addBookMarks lets online results replace earlier ones but ignores local builds after that.
 * saveBookMarks deletes the bookmarks recorded by the previous save before storing the new ones
 * and their comma-separated ids in user config. removeStaleTags later deletes recorded books that
 * lack reading progress beyond chapter 5.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.db.handle.StatParamsHandler;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookshelf.internalbook.InternalLocalBookBuildTask;
import com.qq.reader.module.bookshelf.internalbook.InternalOnlineBookRequestTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内置初次进入时候使用的书籍
 */
public class InternalBookshelfManager {

    /**
     * Created by getInstance on first use and reused afterwards.
     */
    public static InternalBookshelfManager instance;
    /**
     * 在线免费获取书籍的方式
     */
    public final static int BUILD_TYPE_ONLINE = 1;
    /**
     * 本地内置书籍的方式
     */
    public final static int BUILD_TYPE_LOCAL = 2;
    /**
     * 免费在线获取数据更新到书架的标志
     */
    public boolean onlineAdded = false;
    /**
     * Last non-negative build type given to resolveBuildType; it is 0 until one is set.
     */
    public int buildType;

    /**
     * Returns true only when code is 0 and the first card's data array is non-empty, even if
     * addCardBooks then adds nothing because there are fewer than six entries. A nonzero code, a
     * parse error, or a missing content or cardlist object is caught and gives false.
     */
    public static boolean parseCardList(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                JSONObject content = jsonObject.optJSONObject("content");
                JSONArray cardlist = content.optJSONArray("cardlist");
                JSONObject item = cardlist.optJSONObject(0);
                JSONArray jsonArray = item.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    addCardBooks(jsonArray);
                    return true;
                } else {
                    return false;
                }

            } else {
                // Thrown only to reach the catch below, which turns a nonzero code into false.
                throw new Exception("请求出错");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 根据榜单信息拼接排名文案
     */
    public static String buildRankText(JSONObject json) {
        // Example: actionName "Hot", rank "3" and actionTag "girl" give "获得女生Hot第3名". An unknown
        // tag leaves the tag part empty, and a missing name or rank gives the empty string.
        if (json == null) {
            return "";
        }
        String rankText = json.optString("actionName", "");
        String cur = json.optString("rank", "");

        String tag = json.optString("actionTag", "");
        String tagName = "";
        if ("boy".equals(tag)) {
            tagName = "男生";
        } else if ("girl".equals(tag)) {
            tagName = "女生";
        } else if ("pub".equals(tag)) {
            tagName = "出版";
        }

        if (!TextUtils.isEmpty(rankText) && !TextUtils.isEmpty(cur)) {
            return "获得" + tagName + rankText + "第" + cur + "名";
        }

        return "";
    }


    public static void addCardBooks(JSONArray data) {
        // Needs at least six entries and uses exactly the first six. A null entry among them
        // returns before addBookMarks, so nothing is added, not even the earlier valid entries.
        if (data == null || data.length() < 6) {
            return;
        }
        ChapterBuyInfo chapterBuyInfo = (ChapterBuyInfo) DownloadManagerFactory
                .getManager(1001);
        List<Mark> cardMark = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            JSONObject json = data.optJSONObject(i);
            if (json == null) {
                return;
            }
            String bid = json.optString("item_id");
            JSONObject info = json.optJSONObject("ext_info");
            // An entry without ext_info throws a NullPointerException here; when called from
            // parseCardList it is caught there and reported as false.
            String bookName = info.optString("title");
            String author = info.optString("author");
            String desc = "";
            try {
                JSONObject rankJson = json.optJSONObject("rankInfo");
                desc = buildRankText(rankJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only books with no existing bookmark and no ChapterBuyInfo record become starter
            // marks. item_id must parse as a long, or Long.parseLong throws.
            if (BookmarkHandle.getInstance().getMarkById(bid) == null
                    && chapterBuyInfo.findByBookId(Long.parseLong(bid)) == null) {
                String coverPath = Utility.getCoverUrl(Long.valueOf(bid));
                Mark mark = new LocalMark(bookName, "", 0L, 4, false);
                // New marks start at 0.0% progress and read time 0, with the rank text as their
                // description.
                mark.setPercentStr("0.0%").setAuthor(author).setDescriptionStr(desc);
                mark.setStarPointStr("headpage");
                mark.setHasNewContent(false);
                mark.setId(bid);
                mark.setBookId(Long.parseLong(bid));
                mark.setReadTime(0L);
                // The raw stat_params string becomes the mark's channel only when present. The
                // origin info is saved either way, keyed by the mark id.
                String stat_params = json.optString("stat_params");
                if (!TextUtils.isEmpty(stat_params)) {
                    mark.setNetChannel(stat_params);
                }
                StatParamsHandler.getInstance().save(new OriginInfo(mark.getId(), mark.getNetChannelId()));
                mark.setCoverUrl(coverPath);
                cardMark.add(mark);
            }
        }
        // Passed as the online build type, so these marks replace earlier starter marks and make
        // later local builds be ignored.
        if (cardMark.size() > 0) {
            getInstance().addBookMarks(cardMark, 1);
        }
    }


    public static InternalBookshelfManager getInstance() {
        if (instance == null) {
            instance = new InternalBookshelfManager();
        }
        return instance;
    }

    public static String getConfigString(String key) {
        return Config.UserConfig.getString(ReaderApplication.getContext(), key);
    }

    public static void setConfigString(String key, String value) {
        Config.UserConfig.putString(ReaderApplication.getContext(), key, value);
    }

    /**
     * 按构建方式把书籍保存到书架，在线方式添加后不再接受本地方式
     */
    public synchronized void addBookMarks(List<Mark> markList, int type) {
        // Once an online list is saved, onlineAdded stays true for this instance and later
        // BUILD_TYPE_LOCAL calls are ignored. Any other type value does nothing. Because the
        // method is synchronized, the flag check and the save happen as one step for concurrent
        // callers.
        if (type == BUILD_TYPE_ONLINE) {// 免费在线获取
            onlineAdded = true;

            saveBookMarks(markList);

            Logger.i("bookshelf_internalbook", Logger.formatLogMsg("addBookMarks", "BUILD_TYPE_ONLINE", ""), true);
        } else if (type == BUILD_TYPE_LOCAL && !onlineAdded) {// 本地内置
            saveBookMarks(markList);

            Logger.i("bookshelf_internalbook", Logger.formatLogMsg("addBookMarks", "BUILD_TYPE_LOCAL", ""), true);

        }


    }

    public void saveBookMarks(List<Mark> markList) {
        // 清除之前缓存的信息
        String oldIds = Config.UserConfig.getInternalBookIds(ReaderApplication.getContext());
        if (!TextUtils.isEmpty(oldIds)) {
            String[] oldIdsArray = oldIds.split(",");
            for (String oldId : oldIdsArray) {
                if (!TextUtils.isEmpty(oldId)) {
                    BookmarkHandle.getInstance().deleteMarkById(oldId);
                }
            }
        }
        // 保存markList到数据库，并记录id
        if (markList != null) {
            // Ids are stored with a trailing comma, e.g. "101,102,". When read back, split(",")
            // drops the trailing empty piece.
            StringBuilder sb = new StringBuilder();
            for (Mark mark : markList) {
                BookmarkHandle.getInstance().addMark(mark, true);
                sb.append(mark.getBookId());
                sb.append(",");
            }
            Config.UserConfig.setInternalBookIds(ReaderApplication.getContext(), sb.toString());
        }
    }


    /**
     * 开始构造本地内置的书籍
     *
     * @param buildType 如果是-1，读取上次传递的值
     */
    public void startLocalBuild(int buildType) {
        // A negative value reuses the stored type, and a non-negative one is remembered for next
        // time. The build runs on ReaderTaskExecutor.
        buildType = resolveBuildType(buildType);
        ReaderTaskExecutor.getInstance().execute(new InternalLocalBookBuildTask(buildType));
    }

    /**
     * 开始从网络上面抓去书籍
     */
    public void startOnlineBuild(ProtocolTaskListener listener) {
        // The listener is registered before the task is queued, so it is in place before the task
        // can report back.
        ReaderProtocolJSONTask jsonTask = new InternalOnlineBookRequestTask();
        jsonTask.registerNetTaskListener(listener);
        ReaderTaskExecutor.getInstance().execute(jsonTask);
    }

    /**
     * 处理传递进来的build类型
     */
    public final int resolveBuildType(int buildType) {
        // Any negative value falls back to the stored type, not just -1.
        if (buildType < 0) {
            buildType = this.buildType;
        } else {
            this.buildType = buildType;
        }
        return buildType;
    }


    public void release() {
    }

    // 清除本地已存在的书籍 beg
    public void removeStaleTags() {
        // Returns without deleting anything when there are no bookmarks, no reading tags or no
        // recorded ids. Exceptions are printed and swallowed.
        try {
            List<Mark> myLibraryList = BookmarkHandle.getInstance().getAllMarks();
            if (myLibraryList == null || myLibraryList.isEmpty()) {
                return;
            }
            List<OnlineTag> tagItems = OnlineTagHandle.getInstance().getAllTags();
            String ids = Config.UserConfig.getInternalBookIds(ReaderApplication.getContext());
            if (tagItems == null || tagItems.isEmpty() || TextUtils.isEmpty(ids)) {
                return;
            }
            String[] idsArray = ids.split(",");
            List<String> idsList = new ArrayList<>(Arrays.asList(idsArray));
            for (OnlineTag item : tagItems) {
                if (idsList.contains(item.getBookId())) {
                    // A recorded id is kept only if its book's tag shows a current chapter above
                    // 5, e.g. chapter 6 keeps it and chapter 5 does not. Ids with no tag at all
                    // are deleted as well.
                    if (item.getCurChapter() > 5) {
                        idsList.remove(item.getBookId());
                    }
                }
            }
            if (!idsList.isEmpty()) {
                for (String id : idsList) {
                    BookmarkHandle.getInstance().deleteMarkById(id);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 清除本地已存在的书籍 end
}
