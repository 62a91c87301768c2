package unnamed;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;

/** How far an online book was read, by chapter, from its record (OnlineTagHandle). */
public class BookProgressManager {
    public static final BookProgressManager instance = new BookProgressManager();

    public static BookProgressManager getInstance() {
        return instance;
    }

    /** "读到第3章/共20章", or null when the book has no record or was not read. */
    public String getProgressText(String bookId) {
        OnlineTag tag = OnlineTagHandle.getInstance().getTag(bookId);
        if (tag == null || tag.getCurChapterId() <= 0) {
            return null;
        }
        String text = "读到第" + tag.getCurChapterId() + "章";
        return tag.getChapterCount() > 0 ? text + "/共" + tag.getChapterCount() + "章" : text;
    }
}
