/*
 * Keeps a reader's notes on a book in step between the local NoteDatabase and the server. Each
 * note is a ChapterRange, and its status decides what is sent: addNote and commitAddNote create
 * notes, updateNote edits them, removeNote and deleteNoteRemote delete them, and syncNotes hands
 * pending rows to the shared NoteSyncQueue. getNotes and buildNoteItems leave out rows that are
 * pending deletion, and attachMarkDetails fills in their chapter titles. A remote load starts in
 * startNoteRequest, which keeps one request in flight per book; NoteLoader fetches, mergeNotes or
 * syncNotes reconcile, and every waiting listener gets the rebuilt list. repairLegacyNotes
 * rewrites the positions of older notes into chapter offsets and references.
 */
package com.qq.reader.module.readpage.business.note;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.google.gson.reflect.TypeToken;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.readertask.protocol.NoteCreateTask;
import com.qq.reader.common.readertask.protocol.NoteDeleteTask;
import com.qq.reader.common.readertask.protocol.NoteUpdateForOldNoteTask;
import com.qq.reader.common.readertask.protocol.NoteUpdateTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QREPubBook;
import com.qq.reader.readengine.model.QRTxtBook;
import com.qq.reader.readengine.model.QRUmdBook;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.util.JsonUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseReaderEngine;
import unnamed.BookFileUtils;
import unnamed.BookInfo3;
import unnamed.ChapterRange;
import unnamed.ChapterUtils;
import unnamed.ItemSource;
import unnamed.NoteDatabase;
import unnamed.NoteItem;
import unnamed.NoteLoader;
import unnamed.NoteSyncQueue;
import unnamed.PacketInfo;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderTaskExecutor;
import unnamed.ServerNoteComment;
import unnamed.TextLayoutHost;

/**
 * Holds only two pieces of shared state: the per-book listener lists of loads in flight, and the
 * sync queue that every syncNotes call feeds.
 */
public class NoteManager {

    /**
     * Reports the result of one create or update request. The callers here pass code 0 with a
     * fixed message for connection errors, and -1 with the server's message, which may be null,
     * when the response is missing or carries an error.
     */
    public static interface NoteCallback {

        public void onSuccess();

        public void onFailed(int code, String msg);
    }

    /**
     * Created lazily by getInstance. The field is public and not final, so it can also be assigned
     * from outside.
     */
    public static NoteManager instance = null;

    /**
     * Has one entry per book whose load is in flight. The first listener starts the request and
     * later ones only join the list. The entry is removed once the loader reports. Listeners are
     * held weakly, so a listener with no other strong reference can be collected and is then
     * skipped at delivery.
     */
    public HashMap<Long, List<WeakReference<NoteListener>>> listenersByBookId = new HashMap<>();

    /**
     * Filled by syncNotes and flushed there. It is shared by every book handled by this manager.
     */
    public NoteSyncQueue noteSyncQueue;

    /**
     * The whole method already holds the class monitor, and the inner block locks the same
     * monitor, so concurrent first calls still create only one instance.
     */
    public static synchronized NoteManager getInstance() {
        if (NoteManager.instance == null) {
            synchronized (NoteManager.class) {
                if (NoteManager.instance == null) {
                    NoteManager.instance = new NoteManager();
                }
            }
        }
        return NoteManager.instance;
    }

    /**
     * The constructor is public, so an instance made directly gets its own sync queue, separate
     * from the singleton's.
     */
    public NoteManager() {
        this.noteSyncQueue = new NoteSyncQueue();
    }

    /**
     * Used by loadNotes, queryNotes and startNoteRequest. onSuccess can receive null, because
     * buildNoteItems and getNotesByBookId return null when no rows exist.
     */
    public interface NoteListener {

        /**
         * 批注加载完成后回调
         * 
         * @param notes 可能为空
         */
        void onSuccess(List<NoteItem> notes);

        /**
         * 加载失败回调
         */
        void onFailed();
    }

    /**
     * 修改批注内容
     */
    public void updateNote(final ParagraphComment comment, final ChapterRange note, QRBook book,
            final NoteCallback noteCallback) {
        // The note's status picks the request. Status 2 has never reached the server, so it goes
        // through create. Status 6 uses the legacy migration update and returns without ever
        // calling noteCallback. Any other status becomes 3 (pending modify), with the new words
        // kept in its row, before the comment update is sent. A null note skips straight to the
        // comment update.
        if (note != null) {
            if (note.getStatus() == 2) {
                commitAddNote(note, book, noteCallback);
                return;
            } else if (note.getStatus() == 6) {
                // With no account key, no request is built, yet the method still returns. Nothing
                // is saved locally and the callback is not called.
                String accountKey = getAccountKey();
                if (accountKey != null && note != null) {
                    NoteUpdateForOldNoteTask task =
                            new NoteUpdateForOldNoteTask(note, new ProtocolTaskListener() {

                                // The status stays 6, so a later syncNotes call enqueues this note
                                // again for migration.
                                @Override
                                public void onConnectionError(ReaderProtocolTask p1, Exception p2) {
                                    // 失败时标记并保存当前状态
                                    note.setFailed(true);
                                    NoteDatabase.getDatabase().updateNoteFields(note.getBookId(),
                                            note.getNoteKey(), note.getRowId(), note.getLocation(),
                                            note.isCommitted(), note.getFlag(), note.getStatus());
                                }

                                @Override
                                public void onConnectionRecieveData(ReaderProtocolTask p1,
                                        String p2, long p3) {
                                    try {
                                        // code 为 0 表示成功
                                        JSONObject json = new JSONObject(p2);
                                        // A missing "code" defaults to -1 and counts as failure. A
                                        // body that does not parse is only printed, and the row is
                                        // left as it was.
                                        int code = json.optInt("code", -1);
                                        if (code == 0) {
                                            note.setStatus(1);
                                            NoteDatabase.getDatabase().updateStatus(
                                                    note.getBookId(), note.getNoteKey(), note.getRowId(),
                                                    note.getStatus());

                                        } else {
                                            note.setFailed(true);
                                            NoteDatabase.getDatabase().updateNoteFields(
                                                    note.getBookId(),
                                                    note.getNoteKey(), note.getRowId(), note.getLocation(),
                                                    note.isCommitted(), note.getFlag(),
                                                    note.getStatus());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                    ReaderTaskExecutor.getInstance().execute(task);
                }
                return;
            } else {
                note.setStatus(3);
                // The new text is written to the local row before the request goes out, so the
                // edit survives a failed request while the row waits as status 3.
                note.commentContent = comment.replyContent;
                NoteDatabase.getDatabase().saveNote(note);
            }

        }
        // With an empty book id no request is sent and noteCallback is never called. The note
        // stays saved locally as status 3.
        if (!TextUtils.isEmpty(comment.bid)) {
            NoteUpdateTask task = new NoteUpdateTask(comment, new ProtocolTaskListener() {

                @Override
                public void onConnectionError(ReaderProtocolTask p1, Exception p2) {
                    if (note != null) {
                        note.setFailed(true);
                        NoteDatabase.getDatabase().updateNoteFields(note.getBookId(),
                                note.getNoteKey(), note.getRowId(), note.getLocation(), note.isCommitted(),
                                note.getFlag(), note.getStatus());

                    }
                    if (noteCallback != null) {
                        noteCallback.onFailed(0, "网络异常,请稍后重试");
                    }
                }

                @Override
                public void onConnectionRecieveData(ReaderProtocolTask p1, String p2, long p3) {
                    // The anonymous TypeToken subclass keeps the generic type RespRootDTO<String>,
                    // so the body is deserialized with its String data type.
                    Type responseType = new TypeToken<RespRootDTO<String>>() {

                    }.getType();
                    RespRootDTO<String> resp = JsonUtils.deserialize(p2, responseType);
                    if (resp == null || resp.getResponse() == null
                            || resp.getResponse().getError() != null) {
                        String msg = resp != null && resp.getResponse() != null
                                && resp.getResponse().getError() != null
                                ? resp.getResponse().getError().getMessage() : null;
                        if (note != null) {
                            note.setFailed(false);
                            NoteDatabase.getDatabase().updateNoteFields(
                                    note.getBookId(),
                                    note.getNoteKey(), note.getRowId(), note.getLocation(),
                                    note.isCommitted(), note.getFlag(), note.getStatus());
                        }
                        if (noteCallback != null) {
                            noteCallback.onFailed(-1, msg);
                        }
                    } else {
                        // 修改成功
                        if (note != null) {
                            // Only the status is written here, because the comment text was
                            // already saved before the request.
                            note.setStatus(1);
                            NoteDatabase.getDatabase().updateStatus(note.getBookId(),
                                    note.getNoteKey(), note.getRowId(), note.getStatus());
                        }
                        if (noteCallback != null) {
                            noteCallback.onSuccess();
                        }
                    }
                }
            });
            ReaderTaskExecutor.getInstance().execute(task);
        }

    }

    /**
     * Returns true only for codes -31 through -28 inclusive. For example, -30 gives true, while
     * -27 and -32 give false.
     */
    public boolean isNetworkErrorCode(int i) {
        if (i > -28 || i < -31)
            return false;
        else
            return true;

    }

    /*
     * 根据书签和章节目录为批注补全章节名和书名
     */
    public final void attachMarkDetails(List<ChapterRange> notes, long bookId, String bPath) {
        // Does nothing for a null or empty list, or when there is neither a positive book id nor a
        // non-empty path. The book's Mark is looked up by id when the id is positive, otherwise by
        // path.
        if (notes != null && notes.size() != 0 && (bookId > 0 || !TextUtils.isEmpty(bPath))) {
            Mark mark = null;
            if (bookId > 0)
                mark = BookmarkHandle.getInstance().getMarkByBookId(bookId + "");
            else
                mark = BookmarkHandle.getInstance().getMarkByPath(bPath, false);
            if (mark == null) {
                return;
            }
            for (ChapterRange range : notes) {
                // This gives a placeholder title built from the chapter index: index 5 becomes
                // "第5章". The chapter-mark branches below may replace it.
                if (TextUtils.isEmpty(range.getChapterTitle())) {
                    range.setChapterTitle("第" + range.getChapterIndex() + "章");
                }
                // Every note gets the short name of the book from its Mark, even when no chapter
                // title is found later.
                range.setBookShortName(mark.getBookShortName());
            }

            if (BookFileUtils.getFileType(bPath) == 1
                    && (BookmarkHandle.getInstance().getChapterMarks(bPath) != null)) {

                Mark[] marks = BookmarkHandle.getInstance().getChapterMarks(bPath);
                if (marks == null || marks.length == 0) {
                    return;
                }

                boolean VByte = BookFileUtils.getFileType(bPath) == BookFileUtils.TYPE_EPUB;
                for (ChapterRange range : notes) {
                    // Marks are scanned from last to first, and the first one whose start is at or
                    // before the note wins. With marks starting at 0, 1000 and 2500 and a note
                    // starting at 1800, 2500 is skipped and 1000 matches, so the note takes the
                    // second mark's title.
                    for (int i = marks.length - 1; i >= 0; --i) {
                        Mark m = marks[i];

                        boolean mValided = true;
                        // EPUB chapter marks carry the chapter's free flag as percent string: a mark
                        // is skipped unless it parses to a positive integer.
                        if (VByte) {
                            try {
                                int value = Integer.valueOf(m.getPercentStr());
                                if (value <= 0) {
                                    mValided = false;
                                }
                            } catch (NumberFormatException e) {
                                mValided = false;
                            }
                        }
                        if (mValided) {
                            // A nonzero start point is compared with the mark's raw start point. A
                            // zero value falls back to comparing chapter indexes.
                            if (range.getStartPoint() != 0) {
                                if (range.getStartPoint() >= m.getStartPoint()) {
                                    range.setChapterTitle(m.getDescriptionStr());
                                    break;
                                }
                            } else {
                                // A note with no start point is matched by chapter index. Each
                                // mark's start point is turned into an index through ChapterUtils.
                                if (range.getChapterIndex() >= ChapterUtils.getChapterIndex(
                                        m.getStartPoint())) {
                                    range.setChapterTitle(m.getDescriptionStr());
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                if (mark.getType() == 4) {
                    // 在线
                    OnlineTag onlineTag = OnlineTagHandle.getInstance().getTag(String.valueOf(bookId));
                    BookInfo3 bookInfo3 = new BookInfo3(onlineTag);
                    bookInfo3.initTail();
                    List<OnlineChapter> chapters = bookInfo3.getChapterList();

                    LongSparseArray<Integer> chapterDic = null;
                    if (chapters != null && bookInfo3.getBookInfo() != null) {
                        chapterDic = bookInfo3.getBookInfo().getChapterIndexMap();
                    }
                    for (ChapterRange range : notes) {
                        // Both indexes are reset to -1 first. A note whose chapter id is not in
                        // the map, or when no map exists, keeps -1.
                        range.setChapterIndex(-1);
                        range.setEndChapterIndex(-1);
                        if (chapterDic != null) {
                            Integer chapterIndex = chapterDic.get(range.getChapterId());
                            if (chapterIndex != null) {
                                int index = chapterIndex.intValue();
                                OnlineChapter onlineChapter = bookInfo3.getBookInfo().getChapter(index);
                                if (onlineChapter != null) {
                                    // The online chapter's id is stored as both start and end
                                    // chapter index, so the note is treated as lying in a single
                                    // chapter.
                                    range.setChapterIndex(onlineChapter.getChapterId());
                                    range.setEndChapterIndex(onlineChapter.getChapterId());
                                    range.setChapterTitle(onlineChapter.getChapterName());
                                }
                            }
                        }
                    }
                } else {
                    Mark[] marks = BookmarkHandle.getInstance().getChapterMarks(mark.getId());
                    if (marks != null && marks.length != 0) {
                        for (ChapterRange range : notes) {
                            // Chapter indexes are 1-based into the marks array: index 3 reads
                            // marks[2]. An index of 0, or one past the array's end, keeps its
                            // earlier title.
                            if ((range.getChapterIndex() - 1) >= 0
                                    && (range.getChapterIndex() - 1) < marks.length) {
                                range.setChapterTitle(
                                        marks[range.getChapterIndex() - 1].getDescriptionStr());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The note is stored locally with status 2 before any upload, so a failed upload still leaves
     * a row for syncNotes. The start and end references must be numeric strings, because Long.valueOf
     * throws otherwise. The row id is set on the note before it is committed. A note already
     * marked committed is only saved locally.
     */
    public long addNote(final ChapterRange note, QRBook book, final NoteCallback callback) {
        Logger.e("addNote", "addNote");
        // The row is written as pending add, so syncNotes enqueues it later if the upload never
        // succeeds.
        note.setStatus(2);
        long rowId = NoteDatabase.getDatabase().insertNoteFull(
                Long.valueOf(note.getStartRef()),
                Long.valueOf(note.getEndRef()),
                note.getRangeKey(), note.getLocation(), note.getSource(),
                note.getAuthorName(), note.getContentType(), note.getChapterIndex(),
                note.getStartOffset(), note.getEndChapterIndex(), note.getEndOffset(),
                note.getCommentContent(), note.getNoteType(), note.getChapterId(),
                note.getEndChapterId(), note.getFlag(), note.getNoteKey(),
                note.isDirty(), note.isCommitted(), note.getStatus(), note.getChapterTitle());

        note.setRowId(rowId);
        if (!note.isCommitted()) {
            // 本地保存完成，提交到服务端
            commitAddNote(note, book, callback);
        }
        // Returns the new local row id whether or not an upload was started or succeeded.
        return rowId;
    }

    /**
     * Sends a create request for a note that already has a local row. On a connection error or an
     * error response, the note is marked failed and saved with its status unchanged. On success,
     * the server's data becomes the note key and the status becomes 1.
     */
    public final void commitAddNote(final ChapterRange note, QRBook book, final NoteCallback callback) {
        Logger.e("commitAddNote", "commitAddNote");
        NoteCreateTask task = new NoteCreateTask(note, new ProtocolTaskListener() {

            @Override
            public void onConnectionError(ReaderProtocolTask p1, Exception p2) {
                note.setFailed(true);
                Logger.e("commitAddNote", "error\t" + p2.getLocalizedMessage());
                // saveNote is used rather than an insert, so the row id set by addNote decides
                // which row is written.
                NoteDatabase.getDatabase().saveNote(note);
                if (callback != null) {
                    callback.onFailed(0, "网络异常,请稍后重试");
                }
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask p1, String p2, long p3) {
                Logger.e("commitAddNote", "" + p2);
                Type responseType = new TypeToken<RespRootDTO<String>>() {

                }.getType();
                RespRootDTO<String> resp = JsonUtils.deserialize(p2, responseType);
                if (resp == null || resp.getResponse() == null
                        || resp.getResponse().getError() != null) {
                    String msg = resp != null && resp.getResponse() != null
                            && resp.getResponse().getError() != null
                            ? resp.getResponse().getError().getMessage() : null;
                    note.setFailed(true);
                    NoteDatabase.getDatabase().saveNote(note);
                    if (callback != null) {
                        callback.onFailed(-1, msg);
                    }
                } else {
                    // The returned data is stored as the note key. updateNote, deleteNoteRemote
                    // and mergeNotes use this key to match the note later.
                    String noteKey = resp.getResponse().getData();
                    note.setStatus(1);
                    note.setNoteKey(noteKey);
                    NoteDatabase.getDatabase().saveNote(note);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

            }
        });
        ReaderTaskExecutor.getInstance().execute(task);

    }

    /**
     * 修正旧格式批注的位置信息并保存
     */
    public synchronized int repairLegacyNotes(BaseReaderEngine engine, QRBook book, Mark[] marks,
            int readType) {
        // Returns how many notes had their references and position written back. A null book
        // returns 0.
        if (book == null) {
            return 0;
        }
        int count = 0;
        String bookPath = book.getBookPath();
        // The book's own read type is passed as the note source, so a value of 1 selects only
        // marked notes. Notes whose note type differs from readType are then skipped one by one.
        List<ChapterRange> notes = getNotes(bookPath, book.getBookNetId(),
                book.getReadType(), readType);

        // Local books use the absolute value of the path hash as their book id, the same key that
        // queryNotesByBookPath and getNotesByBookPath use.
        int bookPathHash = Math.abs(bookPath.hashCode());
        for (ChapterRange chapterRange : notes) {
            try {
                if (chapterRange.getNoteType() != readType)
                    continue;
                // Older EPUB notes with flag -1 keep a single offset counted from the start of
                // their chapter mark. This block walks forward chapter by chapter until the offset
                // fits inside one chapter. If marks is null or empty the note is left unchanged.
                if (chapterRange.getFlag() == -1 && book instanceof QREPubBook) {
                    // 旧版 epub 批注：按各章长度重新计算章节序号和偏移
                    TextLayoutHost txtLayoutHost = engine.getLayoutHost();
                    if (marks != null && marks.length > 0) {
                        int bookIndex = ChapterUtils.getChapterIndex(
                                marks[chapterRange.getChapterIndex() - 1]
                                        .getStartPoint());
                        long offset = chapterRange.getStartOffset();
                        while (true) {
                            ItemSource itemSouce = txtLayoutHost.getElement(bookIndex);
                            if (itemSouce == null) {
                                break;
                            } else {
                                // The value of each element's last item is taken as that chapter's
                                // length. For example, offset 5000 with chapter lengths 3000 and
                                // 4000 moves to the next chapter with 2000 left, then stops there
                                // because 2000 - 4000 is negative. The loop also stops when no
                                // element exists.
                                long lastItemType = itemSouce.getItemType(itemSouce.getCount()
                                        - 1);
                                long tmp = offset - lastItemType;
                                if (tmp >= 0) {
                                    // 减去当前章后不为负数，继续计算下一章
                                    bookIndex++;
                                    offset = tmp;
                                } else {
                                    break;
                                }
                            }
                        }
                        // The note's length is kept: the end becomes the new start plus the old
                        // difference between end and start.
                        long rangeLen = chapterRange.getEndOffset()
                                - chapterRange.getStartOffset();
                        chapterRange.setChapterIndex(bookIndex);
                        chapterRange.setStartOffset(offset);
                        chapterRange.setEndChapterIndex(bookIndex);
                        chapterRange.setEndOffset(offset + rangeLen);
                        // Clearing both references makes the reference block below recompute them
                        // for this note.
                        chapterRange.setStartRef("");
                        chapterRange.setEndRef("");
                        chapterRange.setChapterId(bookIndex);
                        chapterRange.setEndChapterId(bookIndex);
                        // A note with no key has never reached the server, so it becomes a pending
                        // create (2). A note with a key becomes a legacy migration (6), which
                        // updateNote and syncNotes handle.
                        if (TextUtils.isEmpty(chapterRange.getNoteKey())) {
                            chapterRange.setStatus(2);
                        } else {
                            chapterRange.setStatus(6);
                        }
                        // Changing the flag from -1 means this note will not be converted again on
                        // a later run.
                        chapterRange.setFlag(-100);
                        NoteDatabase.getDatabase().saveNote(chapterRange);
                    }
                }
                // References are filled only when both references are "0" or empty.
                if ((chapterRange.getStartRef().equals("0")
                        || chapterRange.getStartRef().length() <= 0)
                        && (chapterRange.getEndRef().equals("0")
                                || chapterRange.getEndRef().length() <= 0)) {
                    // Read types 0 and 3 get references computed by computeNoteOffset from the
                    // chapter marks. Any other read type reuses the start and end offsets as the
                    // references, keyed by the network book id.
                    if (book.getReadType() == 0
                            || book.getReadType() == 3) {
                        long start_Ref = computeNoteOffset(engine, book,
                                chapterRange.getChapterIndex(),
                                (int) chapterRange.getStartOffset(),
                                marks);
                        long chapterKey = computeNoteOffset(engine, book,
                                chapterRange
                                        .getEndChapterIndex(),
                                (int) chapterRange.getEndOffset(),
                                marks);
                        // A network id of 0 means a local book, so the path hash is used as the
                        // key for the row and the note.
                        long bookkey = (0 == book.getBookNetId()) ? bookPathHash
                                : book.getBookNetId();
                        chapterRange.setStartRef(start_Ref + "");
                        chapterRange.setEndRef(chapterKey + "");
                        chapterRange.setBookId(bookkey);

                        NoteDatabase
                                .getDatabase()
                                .updatePosition(
                                        bookkey,
                                        chapterRange.getChapterIndex(),
                                        chapterRange.getStartOffset(),
                                        chapterRange.getEndChapterIndex(),
                                        chapterRange.getEndOffset(),
                                        start_Ref + "", chapterKey + "",
                                        chapterRange.getRowId());
                        count++;
                    } else {
                        chapterRange.setStartRef(chapterRange.getStartOffset() + "");
                        chapterRange.setEndRef(chapterRange.getEndOffset() + "");
                        chapterRange.setBookId(book.getBookNetId());

                        NoteDatabase
                                .getDatabase()
                                .updatePosition(
                                        book.getBookNetId(),
                                        chapterRange.getChapterIndex(),
                                        chapterRange.getStartOffset(),
                                        chapterRange.getEndChapterIndex(),
                                        chapterRange.getEndOffset(),
                                        chapterRange.getStartOffset() + "",
                                        chapterRange.getEndOffset() + "",
                                        chapterRange.getRowId());
                        count++;

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    public void removeNote(final ChapterRange note) {
        note.setStatus(4);
        // The account key passed is null, so deleteNoteRemote takes its local branch and deletes
        // the rows at once, with no request sent.
        deleteNoteRemote(null, note.getBookId(), note.getNoteKey(), note.getRowId(), null);
    }

    public void deleteNoteRemote(String accountKey, final long bookId, final String noteKey,
            final long rowId, ProtocolTaskListener callback) {
        // The row is marked pending delete before anything else. If the request fails, getNotes
        // hides the row and syncNotes enqueues it again.
        NoteDatabase.getDatabase().updateStatus(bookId, noteKey, rowId, 4);
        if (TextUtils.isEmpty(accountKey) || TextUtils.isEmpty(noteKey)) {
            // Without an account key or a note key there is nothing the server can address, so the
            // row is removed locally, both by book, key and row id and by key alone.
            NoteDatabase.getDatabase().deleteNote(bookId, noteKey, rowId);
            NoteDatabase.getDatabase().deleteNoteByKey(noteKey);
        } else {
            NoteDeleteTask deleteTask =
                    new NoteDeleteTask(accountKey, new ProtocolTaskListener() {
                        @Override
                        public void onConnectionError(ReaderProtocolTask p1, Exception p2) {
                            if (callback != null)
                                callback.onConnectionError(p1, p2);
                        }

                        @Override
                        public void onConnectionRecieveData(ReaderProtocolTask p1, String p2,
                                long p3) {
                            // Any received body is treated as success. Its content is not checked
                            // before the local rows are deleted.
                            NoteDatabase.getDatabase().deleteNote(bookId, noteKey, rowId);
                            NoteDatabase.getDatabase().deleteNoteByKey(noteKey);
                            if (callback != null)
                                callback.onConnectionRecieveData(p1, p2, p3);
                        }
                    });
            ReaderTaskExecutor.getInstance().execute(deleteTask);
        }
    }

    public List<NoteItem> getNotesByBookId(long bookId) {
        // Returns null, not an empty list, when the book has no rows. Rows pending deletion are
        // included, unlike in buildNoteItems.
        List<NoteItem> notes = null;
        List<ChapterRange> notesBack = NoteDatabase.getDatabase().queryNotesByBook(bookId);
        if (notesBack == null || notesBack.size() == 0)
            return notes;

        // 附着书目录细节
        attachMarkDetails(notesBack, bookId, null);

        notes = new ArrayList<>();
        // Maps note keys to items so that comments can be attached. Notes without a key never get
        // a comment, and with duplicate keys only the last item stays in the map.
        HashMap<String, NoteItem> noteMap = new HashMap<>();
        for (ChapterRange chapterRange : notesBack) {
            NoteItem NoteItem = new NoteItem();
            NoteItem.chapterRange = chapterRange;
            if (!TextUtils.isEmpty(chapterRange.getNoteKey())) {
                noteMap.put(chapterRange.getNoteKey(), NoteItem);
            }
            notes.add(NoteItem);
        }

        List<ServerNoteComment> commentParagraphModels = NoteDatabase.getDatabase()
                .queryComments(bookId);
        for (ServerNoteComment commentModel : commentParagraphModels) {
            if (noteMap.containsKey(commentModel.getNoteKey())) {
                noteMap.get(commentModel.getNoteKey()).comment = commentModel;
            }
        }
        return notes;
    }

    public List<NoteItem> getNotesByBookPath(String bookPath) {
        // The path hash is the book id, matching queryNotesByBookPath. No comments are attached on
        // this path.
        int bookPathHash = Math.abs(bookPath.hashCode());
        List<NoteItem> notes = null;
        List<ChapterRange> notesBack = NoteDatabase.getDatabase().queryNotesByBook(bookPathHash);
        notes = new ArrayList<>();
        for (ChapterRange chapterRange : notesBack) {
            NoteItem NoteItem = new NoteItem();
            NoteItem.chapterRange = chapterRange;
            notes.add(NoteItem);
        }
        // 附着书目录细节
        attachMarkDetails(notesBack, 0, bookPath);
        return notes;
    }

    /**
     * Works like getNotesByBookId, but the rows come from getNotes, which filters by source and
     * read type and drops rows pending deletion. Comments are looked up by bookId even when the
     * rows were found by path.
     */
    public final List<NoteItem> buildNoteItems(String bookPath, long bookId, int noteSource,
            int readType) {
        List<ChapterRange> notesBack = getNotes(bookPath, bookId, noteSource, readType);

        if (notesBack == null || notesBack.size() == 0)
            return null;

        List<NoteItem> notes = new ArrayList<>();
        HashMap<String, NoteItem> noteMap = new HashMap<>();
        for (ChapterRange chapterRange : notesBack) {
            NoteItem NoteItem = new NoteItem();
            NoteItem.chapterRange = chapterRange;
            if (!TextUtils.isEmpty(chapterRange.getNoteKey())) {
                noteMap.put(chapterRange.getNoteKey(), NoteItem);
            }
            notes.add(NoteItem);
        }

        List<ServerNoteComment> commentParagraphModels = NoteDatabase.getDatabase()
                .queryComments(bookId);
        for (ServerNoteComment commentModel : commentParagraphModels) {
            if (noteMap.containsKey(commentModel.getNoteKey())) {
                noteMap.get(commentModel.getNoteKey()).comment = commentModel;
            }
        }
        return notes;
    }

    /**
     * Runs the same query as queryNotesByBookId and marks every returned note as marked.
     */
    public final List<ChapterRange> getMarkedNotes(long bookId, int readType) {
        List<ChapterRange> notes = NoteDatabase.getDatabase().queryNotesWithFlag(bookId,
                readType);
        for (ChapterRange chapterRange : notes) {
            chapterRange.setMarked(true);
        }
        return notes;
    }

    /**
     * Note source 1 selects marked notes. Otherwise a nonzero book id queries by id, and an id of
     * 0 queries by the path hash.
     */
    public List<ChapterRange> getNotes(String bookPath, long bookId, int noteSource, int readType) {
        List<ChapterRange> notes = null;
        if (noteSource == 1) {
            notes = getMarkedNotes(bookId, readType);
        } else if (bookId != 0) {
            notes = queryNotesByBookId(bookId, readType);
        } else {
            notes = queryNotesByBookPath(bookPath, readType);
        }
        // 移除待删除的批注
        if (notes != null && notes.size() > 0) {
            Iterator<ChapterRange> it = notes.iterator();
            while (it.hasNext()) {
                ChapterRange chapterRange = it.next();
                if (chapterRange.getStatus() == 4) {
                    // 待删除
                    it.remove();
                }
            }

        }

        // Both the id and the path are passed, and attachMarkDetails prefers the id when it is
        // positive.
        attachMarkDetails(notes, bookId, bookPath);
        return notes;
    }

    public final List<ChapterRange> queryNotesByBookId(long bookId, int readType) {
        return NoteDatabase.getDatabase().queryNotesWithFlag(bookId,
                readType);
    }

    public final List<ChapterRange> queryNotesByBookPath(String bookPath, int readType) {
        // The path key must match the one used when rows are written, which is the absolute value
        // of the path's hashCode.
        int bookPathHash = Math.abs(bookPath.hashCode());
        return NoteDatabase.getDatabase().queryNotesWithFlag(bookPathHash, readType);
    }

    /**
     * Converts a 1-based chapter index and an offset inside the chapter into a book-wide offset.
     * It returns 0 when there are no marks, or when the book is not TXT, UMD or EPUB.
     */
    public final long computeNoteOffset(BaseReaderEngine engine, QRBook book, int chapterIndex,
            int pageOffset, Mark[] marks) {
        int index = chapterIndex - 1;
        long offset = 0;

        if (marks != null && marks.length > 0) {
            long startPoint = 0;
            // When the index is past the last mark, the start point stays 0 and the offset inside
            // the chapter is used alone.
            if (index <= marks.length - 1) {
                startPoint = marks[index].getStartPoint();
            }

            if ((book instanceof QRTxtBook) || (book instanceof QRUmdBook)) {
                // For TXT and UMD the offset is the chapter start plus the page offset: a mark
                // starting at 12000 with page offset 350 gives 12350.
                offset = startPoint + pageOffset;
            } else {
                if (book instanceof QREPubBook) {
                    // For EPUB the page offset is divided by 3 before the layout host maps it: 300
                    // becomes text index 100 in that chapter.
                    int textIndex = pageOffset / 3;
                    offset = (engine.getLayoutHost())
                            .getOffset(chapterIndex, textIndex);
                }

            }
        }
        return offset;

    }

    /**
     * A positive book id returns the local items at once and starts a remote load. The -1 source
     * and read type passed here make the rebuilt list use getNotesByBookId. Path-only books are
     * served locally, and the listener is not called.
     */
    public List<NoteItem> queryNotes(String bookPath, long bookId, NoteListener listener) {
        List<NoteItem> list = null;
        if (bookId > 0) {
            list = getNotesByBookId(bookId);
            requestNotes(bookId, bookPath, -1, -1, listener);
        } else {
            list = getNotesByBookPath(bookPath);
        }
        return list;
    }

    /**
     * 读取本地批注；已登录且可从服务端拉取时再请求服务端，结果通过 listener 回调
     */
    public List<NoteItem> loadNotes(String bookPath, long bookId, int noteSource, int readType,
            NoteListener listener) {
        // 从本地数据库读取批注
        final List<NoteItem> list = buildNoteItems(bookPath, bookId, noteSource, readType);
        // Without an account key, or when the source is not marked notes and there is no book id,
        // the local list is posted to the listener through the executor instead of starting a
        // load.
        String accountKey = getAccountKey();
        if (accountKey == null || (noteSource != 1 && bookId == 0)) {
            // 未登录或无法从服务端拉取时，直接回调本地结果
            ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {
                @Override
                public void run() {
                    super.run();
                    if (listener != null)
                        listener.onSuccess(list);
                }
            });
            // Both branches return the local list at once. The listener receives a list later,
            // either the same local one or a rebuilt one.
            return list;
        }

        requestNotes(bookId, bookPath, noteSource, readType, listener);
        return list;
    }

    public final String getAccountKey() {
        return null;
    }

    public final void requestNotes(long bookId, String bookPath, int noteSource, int readType,
            NoteListener listener) {
        // Every load started through this method forces a remote fetch.
        startNoteRequest(bookId, bookPath, noteSource, readType, listener, true);
    }

    public final void startNoteRequest(final long bookId, final String bookPath, final int noteSource,
            final int readType, NoteListener listener, boolean forceRemote) {
        try {
            // Requests are coalesced per book. Two calls for book 42 made before the first one
            // finishes put both listeners in one list, only the first call starts a load, and both
            // are notified.
            List<WeakReference<NoteListener>> listeners = this.listenersByBookId.get(bookId);
            WeakReference<NoteListener> weakListener = new WeakReference<NoteListener>(listener);
            if (listeners == null) {
                listeners = new ArrayList<>();
                this.listenersByBookId.put(bookId, listeners);
            }
            final List<WeakReference<NoteListener>> pendingListeners = listeners;
            pendingListeners.add(weakListener);
            if (pendingListeners.size() > 1) {
                // 首个请求已经发出，后来的监听者等待其结果
                return;
            }
            // When no packet info is stored, type and update time stay 0. The loader also receives
            // the local row count to decide what to fetch.
            PacketInfo packetInfo = NoteDatabase.getDatabase().queryPacketInfo(bookId);
            int type = 0;
            long updateTime = 0;
            if (packetInfo != null) {
                type = packetInfo.getType();
                updateTime = packetInfo.getUpdateTime();
            }
            // 本地批注数量
            int count = NoteDatabase.getDatabase().countNotes(bookId);
            NoteLoader noteLoader = new NoteLoader(type, updateTime, bookId, count);
            noteLoader.setForceRemote(forceRemote);
            noteLoader.load(new NoteLoader.NoteLoadCallback() {
                @Override
                public void onLoaded(long loadedBookId, int localCount, long maxUploadTime,
                        List<NoteItem> items) {
                    try {
                        // Only when both the count and the upload time reported back are positive
                        // are the sync info recorded and the server notes merged. Otherwise every
                        // local row for the book is offered to syncNotes for upload.
                        if (localCount > 0 && maxUploadTime > 0) {
                            // 记录服务端数量和最大更新时间
                            NoteDatabase.getDatabase().updateChapterSync(loadedBookId, localCount,
                                    maxUploadTime, true);
                            // 服务端批注数量不为0，merge
                            mergeNotes(items, bookId);
                        } else {
                            // 服务端批注数量为0，将本地批注上传
                            syncNotes(
                                    NoteDatabase.getDatabase().queryNotesByBook(loadedBookId));
                        }

                        final List<NoteItem> list;
                        // A source and read type of 0 or more rebuild the filtered list.
                        // queryNotes passes -1 for both, which selects the unfiltered builders.
                        if (noteSource >= 0 && readType >= 0) {
                            list = buildNoteItems(bookPath, bookId, noteSource, readType);
                        } else {
                            list = bookId > 0 ? getNotesByBookId(bookId)
                                    : getNotesByBookPath(bookPath);
                        }
                        // Each live listener receives the same list instance, and listeners that
                        // have been collected are skipped.
                        for (WeakReference<NoteListener> listener : pendingListeners) {
                            NoteListener noteListener = listener.get();
                            if (noteListener != null)
                                noteListener.onSuccess(list);
                        }
                    } finally {
                        // The cleanup runs in a finally block, so the next call for this book
                        // starts a new load even if merging or a listener throws.
                        pendingListeners.clear();
                        listenersByBookId.remove(bookId);
                    }
                }

                @Override
                public void onFailed() {
                    try {
                        for (WeakReference<NoteListener> listener : pendingListeners) {
                            NoteListener noteListener = listener.get();
                            if (noteListener != null)
                                noteListener.onFailed();
                        }
                    } finally {
                        pendingListeners.clear();
                        listenersByBookId.remove(bookId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the load throws, the entry is removed so later calls are not left
            // waiting. Listeners already in the list are not notified.
            this.listenersByBookId.remove(bookId);
        }
    }

    /**
     * 同步批注到服务器
     * 状态：1 已同步，2 待新增，3 待修改，4 待删除，5 需重新新增，6 旧批注迁移中
     */
    public final void syncNotes(List<ChapterRange> notes) {
        // A null or empty list is a no-op. Notes with status 1 or any status not listed below are
        // skipped.
        if (notes != null && notes.size() > 0) {
            for (ChapterRange chapterRange : notes) {
                int status = chapterRange.getStatus();
                switch (status) {
                    case 2:
                    case 4:
                    case 3:
                    case 6:
                        // 需要同步或者迁移
                        noteSyncQueue.enqueue(chapterRange);
                        break;
                    case 5:
                        // 重新作为新增批注上传
                        chapterRange.setStatus(2);
                        noteSyncQueue.enqueue(chapterRange);
                        break;
                    default:
                        // 其他状态不处理
                        break;
                }
            }
            // 同步和迁移队列
            if (!noteSyncQueue.isEmpty()) {
                // The check covers the whole shared queue, so notes enqueued by earlier calls are
                // flushed too.
                noteSyncQueue.flush();
            }

        }
    }

    /**
     * 合并云端批注到本地（接口拉下来的批注和本地notes合并）
     */
    public final synchronized void mergeNotes(List<NoteItem> noteList, long bookId) {
        // Pairs each local row with a server item. A local row that matches is dropped, and the
        // server copy carries the local status forward. Then every row for the book is replaced:
        // server items are written first, then the local rows that are left.
        List<ChapterRange> localNotes = NoteDatabase.getDatabase().queryNotesByBook(bookId);
        if (localNotes != null && localNotes.size() > 0) {
            Iterator<ChapterRange> it = localNotes.iterator();
            while (it.hasNext()) {
                ChapterRange localNote = it.next();
                // With a null server list the outer loop stops before any removal, so every local
                // row is kept and written back.
                if (noteList == null) {
                    break;
                }
                for (NoteItem serverNote : noteList) {
                    ChapterRange remoteItem = serverNote.chapterRange;
                    // Notes that need adding again are matched by location and range key, not by
                    // note key. The local row is dropped, and the server copy keeps its own
                    // status.
                    if (localNote.getStatus() == 5
                            && remoteItem.getLocation().equals(localNote.getLocation())
                            && remoteItem.getRangeKey().equals(localNote.getRangeKey())) {
                        it.remove();
                        break;
                    } else if (localNote.getStatus() == 4
                            && localNote.getNoteKey() != null
                            && remoteItem.getNoteKey().equals(localNote.getNoteKey())) {
                        // A pending delete is moved onto the server copy, so the row is written
                        // back as status 4 and syncNotes enqueues its deletion.
                        remoteItem.setStatus(4);
                        it.remove();
                        break;
                    } else if (localNote.getStatus() == 3
                            && localNote.getNoteKey() != null
                            && remoteItem.getNoteKey().equals(localNote.getNoteKey())) {
                        remoteItem.setStatus(3);
                        // 保留本地修改后的位置信息
                        remoteItem.setLocation(localNote.getLocation());
                        it.remove();
                        break;
                    } else if (localNote.getStatus() == 6
                            && localNote.getNoteKey() != null
                            && remoteItem.getNoteKey().equals(localNote.getNoteKey())) {
                        // 迁移中的旧批注以本地的章节和偏移信息为准
                        remoteItem.setStatus(6);
                        remoteItem.setChapterIndex(localNote.getChapterIndex());
                        remoteItem.setChapterId(localNote.getChapterId());
                        remoteItem.setEndChapterId(localNote.getEndChapterId());
                        remoteItem.setEndChapterIndex(localNote.getEndChapterIndex());
                        remoteItem.setStartOffset(localNote.getStartOffset());
                        remoteItem.setEndOffset(localNote.getEndOffset());
                        remoteItem.setFlag(localNote.getFlag());
                        remoteItem.setLocation(localNote.getLocation());

                        it.remove();
                        break;
                    } else if (localNote.getNoteKey() != null
                            && localNote.getNoteKey().equals(remoteItem.getNoteKey())) {
                        // 以服务端数据为准
                        if (localNote.getStatus() != 1) {
                            it.remove();
                        }
                        break;
                    }
                }
                // Every synced local row is dropped whether or not the server still has it. A
                // local status 1 note with key "a" that the server did not return is therefore not
                // written back and is gone.
                if (localNote.getStatus() == 1) {
                    it.remove();
                }
            }
        }
        // 清空本地批注和评论后重新保存
        NoteDatabase.getDatabase().deleteNotesByBook(bookId);
        NoteDatabase.getDatabase().deleteCommentsByBook(bookId);
        // 保存之后要同步的批注
        List<ChapterRange> unSyncedNotes = new ArrayList<>();
        if (noteList != null) {
            for (NoteItem serverNote : noteList) {
                // 保存批注
                if (serverNote.chapterRange.getStatus() != 1) {
                    unSyncedNotes.add(serverNote.chapterRange);
                }
                long rowId = NoteDatabase.getDatabase()
                        .insertNote(serverNote.chapterRange);
                serverNote.chapterRange.setRowId(rowId);
                NoteDatabase.getDatabase().saveComment(serverNote.comment);
            }
        }
        if (localNotes != null && localNotes.size() > 0) {
            for (ChapterRange localNote : localNotes) {
                // 保存批注
                if (localNote.getStatus() == 5) {
                    localNote.setStatus(2);
                }

                long rowId = NoteDatabase.getDatabase().insertNote(localNote);
                localNote.setRowId(rowId);
            }
        }

        // 添加之后，尝试与服务端同步
        unSyncedNotes.addAll(localNotes);
        syncNotes(unSyncedNotes);
    }

}
