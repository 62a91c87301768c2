/*
 * Keeps a book's reading position in step with cloud storage. Positions are translated between a
 * flat book position and a {chapter, offset} pair using the chapter marks from setMarks, with
 * TXT/UMD and EPUB books handled differently. uploadProgress builds a new or update request from
 * the local reading mark and sends it with a shared callback. register attaches that callback
 * under this object's hash code. On success the callback enables later updates, and when the cloud
 * copy is ahead it posts a message to the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Pattern;

import com.qq.reader.appconfig.Config;
import com.qq.reader.cservice.cloud.CloudActionManager;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QREPubBook;
import com.qq.reader.readengine.model.QRTxtBook;
import com.qq.reader.readengine.model.QRUmdBook;

public class ReadingProgressSync {
    public ProgressCallback callback;
    public Context context;
    public Handler handler;
    public Mark[] marks = null;
    public BookProgress progress;
    public int sourceType;
    /**
     * Stays false until a sync returns result code 0; until then uploadProgress never overwrites a
     * stored record.
     */
    public volatile boolean allowUpdate = false;

    public ReadingProgressSync(Context context, Handler handler, int sourceType) {
        this.context = context;
        this.handler = handler;
        this.sourceType = sourceType;
        this.callback = new ProgressCallback() {
            @Override
            public void onSyncResult(SyncResult syncResult, boolean handled) {
                // Only result code 0 unlocks updates; a cloud state of 0 or -1 then leaves the
                // local progress untouched.
                if (syncResult.getResultCode() == 0) {
                    ReadingProgressSync.this.allowUpdate = true;
                    if (syncResult.getCloudState() != 0 && syncResult.getCloudState() != -1) {
                        // A never-updated local record with a cloud position at the very start
                        // (chapter 0 or 1, offset 0) carries no real position, so only the cloud
                        // timestamp is taken.
                        if (ReadingProgressSync.this.progress.getUpdateTime() == 0 && (syncResult.getChapterId() == 1 || syncResult.getChapterId() == 0) && syncResult.getOffset() == 0) {
                            ReadingProgressSync.this.progress.setUpdateTime(syncResult.getUpdateTime());
                            return;
                        }
                        // The cloud book id must parse as a long, otherwise NumberFormatException
                        // escapes the callback.
                        BookProgress bookProgress = new BookProgress(Long.parseLong(syncResult.getBookId()), syncResult.getUpdateTime(), ReadingProgressSync.this.sourceType);
                        bookProgress.setChapterId(syncResult.getChapterId());
                        bookProgress.setChapterOffset(syncResult.getOffset());
                        if (ReadingProgressSync.this.progress.isSameBook(bookProgress)) {
                            // Both branches take the cloud timestamp; only a cloud position ahead
                            // of the local one is posted to the handler as message 2000 carrying
                            // the SyncResult.
                            if (ReadingProgressSync.this.progress.compareTo(bookProgress) >= 0) {
                                ReadingProgressSync.this.progress.setUpdateTime(syncResult.getUpdateTime());
                            } else {
                                ReadingProgressSync.this.progress.setUpdateTime(syncResult.getUpdateTime());
                                if (ReadingProgressSync.this.handler != null) {
                                    Message obtainMessage = ReadingProgressSync.this.handler.obtainMessage();
                                    obtainMessage.what = 2000;
                                    obtainMessage.obj = syncResult;
                                    ReadingProgressSync.this.handler.sendMessage(obtainMessage);
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * obj must be a LocalMark or OnlineTag, otherwise nothing is sent. Without a stored record a
     * NewProgressRequest is sent; with one, an UpdateProgressRequest is sent only once allowUpdate
     * is set, after the stored record takes its chapter and offset.
     */
    public void uploadProgress(BaseReaderEngine baseReaderEngine, QRBook book, Object obj) {
        SyncRequest syncRequest;
        Mark[] allMarks = this.marks;
        // Local books (read type 0) need marks to convert positions, so without marks nothing is
        // uploaded.
        if ((allMarks != null || book == null || book.getReadType() != 0) && this.progress != null) {
            BookProgress savedProgress = CloudTagDbHandle.getInstance().getByBookId(this.progress.getBookId());
            if (savedProgress == null) {
                if (obj instanceof LocalMark) {
                    int[] chapterOffset = toChapterOffset(baseReaderEngine, book, ((LocalMark) obj).getStartPoint(), false);
                    syncRequest = new NewProgressRequest(this.progress.getBookId(), chapterOffset[0], chapterOffset[1], this.progress.getUpdateTime(), this.sourceType);
                } else if (obj instanceof OnlineTag) {
                    OnlineTag tag = (OnlineTag) obj;
                    // The chapter is clamped to the highest known one, e.g. current 12 with max 10
                    // uploads chapter 10.
                    syncRequest = new NewProgressRequest(this.progress.getBookId(), tag.getCurChapterId() > tag.getMaxChapterId() ? tag.getMaxChapterId() : tag.getCurChapterId(), (int) tag.getChapterOffset(), this.progress.getUpdateTime(), this.sourceType);
                } else {
                    syncRequest = null;
                }
                // A skipped request also deletes the stored record for its book.
                if (syncRequest == null || shouldSkip(syncRequest.getChapterId())) {
                    if (syncRequest != null) {
                        CloudTagDbHandle.getInstance().deleteByBookId(syncRequest.getBookId());
                    }
                    return;
                }
            } else if (this.allowUpdate) {
                if (obj instanceof LocalMark) {
                    int[] chapterOffset = toChapterOffset(baseReaderEngine, book, ((LocalMark) obj).getStartPoint(), false);
                    syncRequest = new UpdateProgressRequest(this.progress.getBookId(), chapterOffset[0], chapterOffset[1], this.progress.getUpdateTime(), this.sourceType);
                } else if (obj instanceof OnlineTag) {
                    OnlineTag tag = (OnlineTag) obj;
                    syncRequest = new UpdateProgressRequest(this.progress.getBookId(), tag.getCurChapterId() > tag.getMaxChapterId() ? tag.getMaxChapterId() : tag.getCurChapterId(), (int) tag.getChapterOffset(), this.progress.getUpdateTime(), this.sourceType);
                } else {
                    syncRequest = null;
                }
                if (syncRequest == null || shouldSkip(syncRequest.getChapterId())) {
                    if (syncRequest != null) {
                        CloudTagDbHandle.getInstance().deleteByBookId(syncRequest.getBookId());
                    }
                    return;
                }
                savedProgress.setChapterId(syncRequest.getChapterId());
                savedProgress.setChapterOffset(syncRequest.getOffset());
                CloudTagDbHandle.getInstance().save(savedProgress);
            } else {
                return;
            }
            // The request id matches the key register uses, so the result reaches this object's
            // callback.
            syncRequest.setRequestId(hashCode());
            CloudActionManager.getInstance(this.context).sendAction(syncRequest, false, this.callback);
        }
    }

    /**
     * Converts a position in the book into {chapter, offset}.
     */
    public int[] toChapterOffset(BaseReaderEngine baseReaderEngine, QRBook book, long position, boolean ignoreOffset) {
        // {1, -1} is returned unchanged for empty marks and for books that are not TXT, UMD or
        // EPUB.
        int[] result = {1, -1};
        Mark[] allMarks = this.marks;
        if (allMarks == null || allMarks.length <= 0) {
            return result;
        }
        int i = 0;
        if ((book instanceof QRTxtBook) || (book instanceof QRUmdBook)) {
            // Finds the last mark starting at or before position; the chapter is 1-based. Example:
            // marks starting at 0, 100 and 250 with position 180 give {2, 80}, or {2, 0} with
            // ignoreOffset.
            for (int index = allMarks.length - 1; index >= 0; index--) {
                if (allMarks[index].getStartPoint() <= position) {
                    result[0] = index + 1;
                    if (ignoreOffset) {
                        result[1] = 0;
                    } else {
                        result[1] = (int) (position - allMarks[index].getStartPoint());
                    }
                    if (result[1] == -1) {
                        result[1] = (int) position;
                    }
                    return result;
                }
            }
            // Reached only when every mark starts after position: chapter stays 1 and the offset
            // is the raw position.
            if (result[1] == -1) {
                result[1] = (int) position;
            }
            return result;
        } else if (book instanceof QREPubBook) {
            EpubBookReader epubBookReader = (EpubBookReader) baseReaderEngine;
            // Stores the mark index itself, not index + 1: an exact start match or the last mark
            // not after position wins; otherwise the first mark starting after position (or with a
            // negative start) gives the previous index, -1 if that is the first. Example: starts
            // 0, 100, 250 and position 180 give chapter 1.
            while (true) {
                if (i >= this.marks.length) {
                    break;
                }
                long startPoint = allMarks[i].getStartPoint();
                if (position == startPoint) {
                    result[0] = i;
                    break;
                } else if (startPoint <= position && startPoint >= 0) {
                    if (i == allMarks.length - 1) {
                        result[0] = i;
                        break;
                    } else {
                        i++;
                    }
                } else {
                    result[0] = i - 1;
                    break;
                }
            }
            if (ignoreOffset) {
                result[1] = 0;
                return result;
            }
            result[1] = epubBookReader.getProgressIndex(ChapterUtils.makePoint(epubBookReader.getPageCount(), 0, 0, 0), position);
            // The EPUB offset is stored times 3; toPosition divides by 3, so both must change
            // together.
            result[1] = result[1] * 3;
            return result;
        } else {
            return result;
        }
    }

    /**
     * Missing marks or an index outside 0..length-1 return 0, the same value as a mark starting at
     * 0.
     */
    public long getMarkStartPoint(int index) {
        Mark[] allMarks = this.marks;
        if (allMarks == null || allMarks.length <= 0 || index < 0 || index > allMarks.length - 1) {
            return 0;
        }
        return allMarks[index].getStartPoint();
    }

    /**
     * TXT/UMD chapters are 1-based and an out-of-range chapter uses start 0, e.g. chapter 2,
     * offset 80 with starts 0 and 100 give 180. EPUB asks the layout host with offset / 3; empty
     * marks or other book types give 0.
     */
    public long toPosition(BaseReaderEngine baseReaderEngine, QRBook book, int chapter, int offset) {
        long position = 0;
        int markIndex = chapter - 1;
        Mark[] allMarks = this.marks;
        if (allMarks != null && allMarks.length > 0) {
            long chapterStart = markIndex >= 0 && markIndex <= allMarks.length - 1 ? allMarks[markIndex].getStartPoint() : 0;
            if ((book instanceof QRTxtBook) || (book instanceof QRUmdBook)) {
                position = ((long) offset) + chapterStart;
            } else if (book instanceof QREPubBook) {
                position = baseReaderEngine.getLayoutHost().getOffset(chapter, offset / 3);
            }
        }
        return position;
    }

    public BookProgress getCurrentProgress() {
        return this.progress;
    }

    // Books recorded in the config skip uploads of small chapter values; larger values record the book.
    public final boolean shouldSkip(long chapterId) {
        // An empty id list disables both the skip and the recording.
        String bookIds = Config.CloudSettings.getProgressedBookIds(this.context);
        if (bookIds.length() > 0) {
            if (chapterId <= 5) {
                // The id must match a whole digit run, e.g. 12 matches in "5,12,7" but not in
                // "123".
                if (Pattern.compile("(^|\\D)" + Pattern.quote(String.valueOf(this.progress.getBookId())) + "(\\D|$)").matcher(bookIds).find()) {
                    return true;
                }
            } else {
                Config.CloudSettings.addProgressedBookId(this.context, String.valueOf(this.progress.getBookId()));
            }
        }
        return false;
    }

    public void register() {
        // hashCode() is also the request id set in uploadProgress, which ties results to this
        // callback.
        CloudActionManager.getInstance(this.context).attachCallback(hashCode(), this.callback);
    }

    /**
     * Both position conversions search marks by start point in ascending order.
     */
    public void setMarks(Mark[] marks) {
        this.marks = marks;
    }
}
