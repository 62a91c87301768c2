package unnamed;

import android.content.Context;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineChapterDownloadTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.readengine.kernel.PageIndex;

import java.io.File;

/**
 * The online book being read: its reading record (OnlineTag) and the chapter files behind it. A
 * chapter that is not on the device yet is fetched from the reader's server; the listener hears
 * when it is there (or why not).
 */
public class ChapterInfoHolder {
    public final Context context;
    public OnlineTag onlineTag;
    public BookManager listener;
    public BookCatalog catalog;
    public OnlineChapterDownloadTask task;

    public ChapterInfoHolder(Context context, OnlineTag onlineTag) {
        this.context = context;
        this.onlineTag = onlineTag;
    }

    public OnlineTag getOnlineTag() {
        return onlineTag;
    }

    public void setOnlineTag(OnlineTag tag) {
        onlineTag = tag;
    }

    public void setOnlineListener(BookManager listener) {
        this.listener = listener;
    }

    public void saveOnlineTag(OnlineTag tag) {
        OnlineTagHandle.getInstance().saveTag(tag);
    }

    public BookCatalog getCatalog() {
        return catalog;
    }

    public void setCatalog(BookCatalog catalog) {
        this.catalog = catalog;
    }

    /**
     * The file of chapter chapterId (counted from 1) of the book; the readers pass -12 for the
     * record's current chapter, -10 for the next and -11 for the previous one. The chapter named
     * becomes the record's chapter to fetch; null when there is no such chapter (before the first,
     * or past the book's chapter count once the server has told it).
     */
    public File getChapterFile(int chapterId) {
        int current = onlineTag.getCurChapterId();
        if (chapterId == -12) {
            chapterId = current;
        } else if (chapterId == -10) {
            chapterId = current + 1;
        } else if (chapterId == -11) {
            chapterId = current - 1;
        }
        if (chapterId < 1 || (onlineTag.getChapterCount() > 0 && chapterId > onlineTag.getChapterCount())) {
            return null;
        }
        onlineTag.setFetchChapterId(chapterId);
        return new File(OnlineTagHandle.getChapterFilePath(onlineTag.getBookId(), chapterId));
    }

    public File getBookFile(int chapterId) {
        return getChapterFile(chapterId);
    }

    /**
     * Makes chapter tag.getFetchChapterId() ready: a chapter already on the device is reported at
     * once, any other is fetched from the server.
     */
    public void fetchChapter(OnlineTag tag, PageIndex pageIndex) {
        onlineTag = tag;
        File file = getChapterFile(tag.getFetchChapterId());
        if (file == null) {
            return;
        }
        if (file.isFile() && file.length() > 0) {
            tag.setCurChapterId(tag.getFetchChapterId());
            tag.setCached(true);
            if (listener != null) {
                listener.getBookSucces(tag, null);
            }
            return;
        }
        // a chapter fetched now opens at its start, not at the place read in another chapter
        tag.setCached(false);
        cancelLoad();
        task = new OnlineChapterDownloadTask(tag, listener);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /** Drops the downloaded file of the tag's chapter, so it is fetched again. */
    public void removeCache(OnlineTag tag) {
        new File(OnlineTagHandle.getChapterFilePath(tag.getBookId(), tag.getCurChapterId())).delete();
    }

    public void cancelLoad() {
        if (task != null) {
            ReaderTaskExecutor.getInstance().cancelTask(task);
            task = null;
        }
    }

    public void cleanUp() {
        task = null;
    }

    public void release() {
        cancelLoad();
        listener = null;
    }

    /** The chapter list of the book as the server last gave it, and when. */
    public java.util.List<com.qq.reader.module.bookchapter.online.OnlineChapter> chapterList;
    public long chapterListTimeStamp;

    public void setChapterList(java.util.List<com.qq.reader.module.bookchapter.online.OnlineChapter> list) {
        this.chapterList = list;
        this.chapterListTimeStamp = System.currentTimeMillis();
    }

    public java.util.List<com.qq.reader.module.bookchapter.online.OnlineChapter> getChapterList() {
        return chapterList;
    }

    public long getChapterListTimeStamp() {
        return chapterListTimeStamp;
    }

    /** Forgets the chapter list, so that the next reading asks the server for it again. */
    public void reloadChapterList() {
        chapterList = null;
        chapterListTimeStamp = 0;
    }

    public String getBookId() {
        return onlineTag != null ? onlineTag.getBookId() : null;
    }
}
