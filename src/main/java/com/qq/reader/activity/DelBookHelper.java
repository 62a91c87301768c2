package com.qq.reader.activity;

import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.framework.mark.Mark;

import java.io.File;

/**
 * Removes a book from the shelf: its record, bookmarks and chapter marks, an online book's record
 * too, and, when asked, its file. The result goes to the callback as code 70002 with the text to
 * show.
 */
public class DelBookHelper {
    public final Callback callback;

    public DelBookHelper(Callback callback) {
        this.callback = callback;
    }

    public void delete(Mark mark, boolean deleteFile) {
        String id = mark.getId();
        boolean removed = BookmarkHandle.getInstance().deleteByPath(id, true);
        BookmarkHandle.getInstance().deleteRelatedMarks(mark.getBookId(), id);
        if (4 == mark.getType()) {
            OnlineTagHandle.getInstance().deleteTag(id);
        }
        if (deleteFile && 4 != mark.getType()) {
            new File(id).delete();
        }
        callback.handleResult(70002, removed ? "已删除《" + mark.getBookShortName() + "》" : "删除失败");
    }

    public interface Callback {
        void handleResult(int msgCode, Object msg);
    }
}
