package unnamed;

import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.cservice.onlineread.OnlineChapterDownloadTask;
import com.qq.reader.cservice.onlineread.OnlineTag;

import java.util.List;

/**
 * Hears how the download of an online chapter went.
 */
public interface BookManager {

    /** The chapter file is saved; the tag tells which chapter. */
    void getBookSucces(OnlineTag tag, OnlineChapterDownloadTask task);

    void getBookFailed(OnlineTag tag, ReadOnline.ReadOnlineResult result, OnlineChapterDownloadTask task);

    /** The chapter has to be paid for (VIP or bought) before it is read. */
    void getBookNeedVIPOrPay(OnlineTag tag, ReadOnline.ReadOnlineResult result);

    /** The chapter is not written yet: the book is still being serialized. */
    void getBookIsSerialized(OnlineTag tag, ReadOnline.ReadOnlineResult result);

    /** The book's chapter count changed. */
    void updateChapterCount(OnlineTag tag);

    void updateChapterFileList(List<ReadOnline.ReadOnlineFile> files);

    /** A chapter downloaded ahead of reading (for reading aloud) is saved; a listener that reads on ignores it. */
    default void downloadSuccess(OnlineTag tag, OnlineChapterDownloadTask task) {
    }
}
