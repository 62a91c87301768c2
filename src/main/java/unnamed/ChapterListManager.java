package unnamed;

import com.qq.reader.activity.NewChapterViewActivity;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.readengine.model.QRBook;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.util.BookChapterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chapter list of the book being read or listened to, shared by the reader and the listen-book
 * screen. Online books take the chapters the academy saved (BookChapterUtil, in book order; their
 * chapter ids start at 1); local books (text, EPUB) take the chapter marks saved for the file
 * (their chapter index is the list position).
 */
public class ChapterListManager {

    private static final ChapterListManager INSTANCE = new ChapterListManager();

    private final List<Object> mChapters = new ArrayList<>();
    private boolean mOnline;

    private ChapterListManager() {
    }

    public static ChapterListManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the chapters of the book and hands them to the callback; an empty list is a failure.
     */
    public void loadChapters(NewChapterViewActivity.TabViewBookInfo book, ChapterLoadCallback callback) {
        callback.loading();
        mChapters.clear();
        mOnline = book != null && QRBook.isOnlineChapterRead(book.getReadType());
        if (mOnline) {
            List<DescribeBookChapterListBean> saved = BookChapterUtil.getInstance().getChapters();
            for (int i = 0; i < saved.size(); i++) {
                mChapters.add(new OnlineChapter(String.valueOf(book.getBookNetId()), i + 1, i + 1,
                        saved.get(i).getChapterTitle()));
            }
        } else if (book != null) {
            Mark[] marks = BookmarkHandle.getInstance().getChapterMarks(book.getBookPath());
            if (marks != null) {
                mChapters.addAll(Arrays.asList(marks));
            }
        }
        if (mChapters.isEmpty()) {
            callback.failed();
        } else {
            callback.success(new ArrayList<>(mChapters));
        }
    }

    public List<Object> getChapters() {
        return mChapters;
    }

    /** The list position of a chapter index (0 for an index before the first chapter). */
    public int getListPosition(int chapterIndex) {
        return Math.max(0, mOnline ? chapterIndex - 1 : chapterIndex);
    }

    /** The chapter index of a list position. */
    public int getChapterIndex(int listPosition) {
        return mOnline ? listPosition + 1 : listPosition;
    }

    /** The name of a chapter, or "" when the list does not hold it. */
    public String getChapterTitle(int chapterIndex) {
        int position = getListPosition(chapterIndex);
        if (position >= mChapters.size()) {
            return "";
        }
        Object chapter = mChapters.get(position);
        if (chapter instanceof OnlineChapter) {
            return ((OnlineChapter) chapter).getChapterName();
        }
        return ((Mark) chapter).getDescriptionStr();
    }

    /** Forgets the list when its screen closes. */
    public void release() {
        mChapters.clear();
        mOnline = false;
    }
}
