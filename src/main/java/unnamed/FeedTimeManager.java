/*
 * Stores feed response JSON in a file cache, one entry per effective show time and slice, and
 * records the newest stored name in user config. The singleton is created lazily and cleared by
 * release under the same class lock. saveFeedData is synchronized, so two saves cannot interleave
 * their check, delete and write steps.
 */
package unnamed;

import com.qq.reader.appconfig.Config;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;

public class FeedTimeManager extends AccountAwareComponent {
    public static volatile FeedTimeManager instance = null;
    public FileCache cache;

    public FeedTimeManager() {
    }

    public synchronized static FeedTimeManager getInstance() {
        if (instance == null) {
            instance = new FeedTimeManager();
        }
        return instance;
    }

    @Override
	public void release() {
    	synchronized (FeedTimeManager.class) {
			instance = null;
		}
    }

    /**
     * Skips the save when the effective show time is empty. An entry already in the cache is kept
     * unless isForceWrite is set; in that case it is removed from the cache and its file deleted
     * before rewriting. Nothing is written when the JSON is null or empty.
     */
    public final synchronized void saveFeedData(FeedInfoStream feedInfoStream, boolean isForceWrite) {
        String fileName = feedInfoStream.getEffectiveShowTime();
        String json = feedInfoStream.getJsonData();
        int slice = feedInfoStream.getSliceOrder();
        if (fileName.length() <= 0) {
            return ;
        }
        try {
                if (slice > 0) {
                    // Each slice gets its own name: show time "abc" with slice 2 is stored as
                    // "abc-2", while slice 0 uses "abc" alone.
                    fileName += "-" + slice;
                }
                File exitFile = cache.get(fileName);

                if (exitFile == null || isForceWrite) {

                    if (exitFile != null) {
                        cache.remove(fileName);
                        exitFile.delete();
                    }

                    if (json != null && json.length() != 0) {

                        ByteArrayInputStream bais = new ByteArrayInputStream(json.getBytes());
                        boolean isWriteSucced;
                        ArrayList<FeedBaseCard> lsCards = feedInfoStream.getCards();
                        // A feed without cards stores an empty file for slice 0, so the time is
                        // still recorded. For a slice it writes nothing and counts the save as a
                        // success.
                        if(lsCards == null || lsCards.size() == 0) {
                            ByteArrayInputStream baisNull = new ByteArrayInputStream(new byte[0]);
                            // 分片没有卡片时不写空文件
                            if (slice > 0) {
                                isWriteSucced = true;
                            }
                            else {
                                isWriteSucced = cache.write(fileName, baisNull, null);
                            }
                        }
                        else {
                            isWriteSucced = cache.write(fileName, bais, null);
                        }

                        if (isWriteSucced) {
                            Logger.e("FeedTimeUtil", fileName + " save OK...");
                            // After a slice is saved, an empty entry is also written under the
                            // plain show time.
                            if (slice > 0) {
                                ByteArrayInputStream bais2 = new ByteArrayInputStream(new byte[0]);
                                cache.write(feedInfoStream.getShowTime(), bais2, null);
                            }
                            String lastModifyInfo = Config.UserConfig.getFeedLastModifyInfo(ReaderApplication.getApp());
                            Logger.e("FeedTimeUtil", fileName + "--------" + lastModifyInfo);
                            // The stored last-modify value only moves forward: it is replaced when
                            // isLater reports the new name as later.
                            if(RequestParamUtil.isLater(fileName, lastModifyInfo)) {
                                Config.UserConfig.setFeedLastModifyInfo(ReaderApplication.getApp(), fileName);
                            }
                        }
                        else {
                            Logger.e("FeedTimeUtil", fileName + " save ERROR...");
                        }

                    }
                }
                else {
                    Logger.e("FeedTimeUtil", fileName + " had exit...");
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never overwrites an entry that is already cached.
     */
    public void save(FeedInfoStream feed) {
        saveFeedData(feed, false);
    }
}
