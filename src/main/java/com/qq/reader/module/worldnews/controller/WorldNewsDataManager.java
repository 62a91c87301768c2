/*
 * Fetches world news messages from the network, keeps deduplicated copies in memory and in the
 * database, and picks at most one recent item to show through WorldNewsManager.
 * fetchWorldNewsFromNet parses the response into WorldNewsModel objects and hands them to
 * onNewsReceived. That method filters them by billno against seenIds, saves the new ones on an IO
 * task and then asks getNewestModel for a candidate. The three public collections are synchronized
 * wrappers shared between the network callback and other callers. cachedKeys mirrors a
 * comma-separated string kept in Config.Settings; the constructor loads it, addCacheKey appends to
 * it and clearCache empties it.
 */
package com.qq.reader.module.worldnews.controller;

import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.GetWorldNewsTask;
import com.qq.reader.module.worldnews.model.WorldNewsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.WorldNewsDao;
import unnamed.WorldNewsManager;
import com.qq.reader.common.utils.Utility;

/**
 * 世界新闻数据管理类
 */
public class WorldNewsDataManager
{
    /**
     * Every model accepted by onNewsReceived, in arrival order until getNewestModel sorts it
     * newest first in place; nothing in this class removes entries.
     */
    public List<WorldNewsModel> worldNewsList = Collections
            .synchronizedList(new ArrayList<WorldNewsModel>());

    /**
     * Billnos already accepted by this instance, used to drop repeats across responses; the set is
     * not persisted, so a new manager starts empty.
     */
    public Set<String> seenIds = Collections
            .synchronizedSet(new HashSet<String>());


    /**
     * Billnos that are also stored in the persisted cache string; getNewestModel returns null for
     * any model whose billno is in this set.
     */
    public Set<String> cachedKeys = Collections
            .synchronizedSet(new HashSet<String>());

    public WorldNewsDataManager()
    {
        // Runs in the constructor so keys saved by an earlier instance block their models from
        // being shown again.
        restoreCacheKeys();
    }

    /**
     * Adds a key to the set and appends it to the persisted string, unless the key is empty or
     * already present. When the stored string is longer than 500 characters, trimOldKeys first
     * drops its oldest part, which keeps the string bounded. The dropped keys stay in cachedKeys
     * for the life of this instance.
     */
    public void addCacheKey(String key)
    {
        if (TextUtils.isEmpty(key))
        {
            return;
        }
        if (!cachedKeys.contains(key))
        {
            cachedKeys.add(key);
            String result = loadCacheString();
            if (TextUtils.isEmpty(result))
            {
                // With nothing stored yet, the key is written alone, so no leading comma appears
                // for restoreCacheKeys to read as an empty key.
                Config.Settings.putCacheString(key);
            }
            else
            {
                if (result.length() > 500)
                {
                    result = trimOldKeys(result);
                }
                Config.Settings.putCacheString(result + "," + key);
            }
        }
    }

    /**
     * Forgets every cached key in memory and in settings; seenIds, worldNewsList and the database
     * rows are left as they are.
     */
    public void clearCache()
    {
        cachedKeys.clear();
        Config.Settings.putCacheString("");
    }

    /**
     * Cuts the string at the first comma at index 200 or later, deletes the database rows whose
     * billno is in the cut prefix on a DB task, and returns the rest. Example: a 520-character
     * string with a comma at 203 loses characters 0 to 202 and keeps 204 onward.
     */
    public final String trimOldKeys(String result)
    {
        if (TextUtils.isEmpty(result))
        {
            return "";
        }
        try
        {
            // If no comma lies at or past index 200, indexOf gives -1, substring throws, and the
            // catch returns the input unchanged with nothing deleted.
            int index = result.indexOf(",", 200);
            // delStr is final so the anonymous DB task can still read it after this method
            // returns.
            final String delStr = result.substring(0, index);
            ReaderTaskExecutor.getInstance().execute(new ReaderDBTask() {
                @Override
                public void run()
                {
                    super.run();
                    String[] dels = delStr.split(",");
                    for (String billNo : dels)
                    {
                        WorldNewsDao.getInstance().deleteByOrderId(billNo);
                    }
                }
            });
            // Skips the comma itself so the remaining string begins with a key.
            result = result.substring(index + 1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the latest model only if it passes three checks in order: it is not older than the
     * last news time saved in settings, its billno is not in cachedKeys, and it was created within
     * the last 24 hours.
     */
    public WorldNewsModel getNewestModel()
    {
        if (worldNewsList.size() == 0)
        {
            return null;
        }
        // Sorts descending by createTime so index 0 holds the newest; this reorders the shared
        // list itself.
        Collections.sort(worldNewsList, new Comparator<WorldNewsModel>() {
            @Override
            public int compare(WorldNewsModel lhs, WorldNewsModel rhs)
            {
                long lhsTime = lhs.getCreateTime();
                long rhsTime = rhs.getCreateTime();
                if (lhsTime < rhsTime)
                {
                    return 1;
                }
                else if (lhsTime > rhsTime)
                {
                    return -1;
                }
                return 0;
            }
        });

        WorldNewsModel model = worldNewsList.get(0);

        long lastTime = Config.Settings.getLastNewsTime();
        long modelTime = model.getCreateTime();
        // An equal time passes, so the same item can be returned again on a later call unless its
        // key is cached. A newer time is saved before the remaining checks, so the saved time
        // advances even when the model is then rejected.
        if (modelTime < lastTime)
        {
            return null;
        }
        else if (modelTime > lastTime)
        {
            Config.Settings.setLastNewsTime(modelTime);
        }

        String billNo = model.getBillno();
        if (cachedKeys.contains(billNo))
        {
            return null;
        }

        long currentTime = System.currentTimeMillis();
        long day = currentTime - modelTime;
        // 24 * 60 * 60 * 1000 is 86,400,000 ms. A model created 25 hours ago gives a larger
        // difference and is dropped.
        if (day > 24 * 60 * 60 * 1000)
        {
            return null;
        }
        return model;

    }

    /**
     * Does nothing without a network connection. Otherwise it records the attempt time and queues
     * GetWorldNewsTask, whose callback does the parsing below.
     */
    public void fetchWorldNewsFromNet()
    {
        Logger2.log("getWorldNewsFromNet");

        if (!Utility.isNetworkAvailable(ReaderApplication.getContext()))
        {
            return;
        }

        long lastTime = WorldNewsManager.getInstance().getLastTime();
        if (lastTime != 0)
        {
            WorldNewsManager.getInstance().setLastTime(lastTime);
        }
        WorldNewsManager.getInstance().setLastTryTime(System.currentTimeMillis());
        GetWorldNewsTask task = new GetWorldNewsTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception ex)
            {
                long lastTime = WorldNewsManager.getInstance().getLastTryTime();
                if (lastTime != 0)
                {
                    WorldNewsManager.getInstance().setLastTryTime(lastTime);
                }

            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String dataString,
                    long statusCode)
            {
                if (TextUtils.isEmpty(dataString))
                {
                    return;
                }
                try
                {
                    JSONObject jsonObject = new JSONObject(dataString);


                    // optJSONArray returns null when the key is absent or not an array, so such
                    // payloads end here instead of throwing.
                    JSONArray jsonArray = jsonObject.optJSONArray("messages");
                    if (jsonArray == null || jsonArray.length() <= 0)
                    {
                        return;
                    }

                    ArrayList<WorldNewsModel> worldNewsMessages = new ArrayList<WorldNewsModel>();

                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject message = jsonArray.optJSONObject(i);

                        if (null == message)
                        {
                            continue;
                        }

                        WorldNewsModel item = new WorldNewsModel();
                        item.setBookId(message.optLong("bid"));
                        item.setBillno(message.optString("billno"));
                        item.setBookName(message.optString("bname"));
                        item.setChapterId(message.optString("cid"));
                        item.setCreateTime(message.optLong("ctime"));
                        item.setMessageId(message.optLong("mid"));
                        item.setNickName(message.optString("nick"));
                        item.setNumber(message.optLong("num"));
                        item.setGroupId(message.optString("gid"));
                        item.setFolderId(message.optString("fid"));
                        item.setCount(message.optInt("count"));
                        item.setIcons(message.optString("icons"));
                        // Every parsed message starts unread; missing fields fall back to zero
                        // from optLong/optInt and to an empty string from optString.
                        item.setRead(false);
                        worldNewsMessages.add(item);
                    }
                    onNewsReceived(worldNewsMessages);
                }
                catch (Exception e)
                {
                    long lastTime = WorldNewsManager.getInstance().getLastTryTime();
                    if (lastTime != 0)
                    {
                        WorldNewsManager.getInstance().setLastTryTime(lastTime);
                    }
                }
            }
        });
        ReaderTaskExecutor.getInstance().execute(task);
    }


    public String loadCacheString()
    {
        return Config.Settings.getCacheString();
    }

    /**
     * Accepts only messages whose billno is new to seenIds, adds them to worldNewsList and saves
     * them in one saveAll call on an IO task. Example: with A already seen, receiving A, B, A
     * keeps only B. getNewestModel runs even for a null or empty list, so an item received earlier
     * can still be shown.
     */
    public void onNewsReceived(ArrayList<WorldNewsModel> worldNewsMessages)
    {
        if (worldNewsMessages != null && worldNewsMessages.size() > 0)
        {
            final ArrayList<WorldNewsModel> saveList = new ArrayList<WorldNewsModel>();
            for (WorldNewsModel model : worldNewsMessages)
            {
                String billNo = model.getBillno();
                if (!seenIds.contains(billNo))
                {
                    seenIds.add(billNo);
                    worldNewsList.add(model);
                    saveList.add(model);
                }
            }
            if (saveList.size() > 0)
            {
                ReaderIOTask task = new ReaderIOTask(){

                    @Override
                    public void run()
                    {
                        WorldNewsDao.getInstance().saveAll(saveList);
                    }
                    
                };
                ReaderTaskExecutor.getInstance().execute(task);
            }
        }
        WorldNewsModel model = getNewestModel();
        if (model != null)
        {
            WorldNewsManager.getInstance().showNewest(model);
        }
    }

    /**
     * Splits the stored comma-separated string into cachedKeys. A string without commas counts as
     * one key, and an empty string leaves the set unchanged.
     */
    public final void restoreCacheKeys()
    {
        String result = loadCacheString();
        if (TextUtils.isEmpty(result))
        {
            return;
        }
        if (result.contains(","))
        {
            String[] vals = result.split(",");
            if (vals != null && vals.length > 0)
            {
                for (int i = 0; i < vals.length; i++)
                {
                    cachedKeys.add(vals[i]);
                }
            }
        }
        else
        {
            cachedKeys.add(result);
        }
    }
}
