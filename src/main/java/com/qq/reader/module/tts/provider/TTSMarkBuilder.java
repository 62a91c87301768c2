/*
 * Saves the position reached during speech playback as a local shelf bookmark and, in some cases,
 * uploads it through ReadingProgressSync on a background task. Subclasses supply createMark, which
 * saveChapterMark calls with kind 1 when position is 0 and with kind 4 for online chapter reads.
 * For online reads, the OnlineTag is first updated from the ReadPosition and saved; the shelf mark
 * is built after that, and getChapterDescription gives it its chapter label.
 */
package com.qq.reader.module.tts.provider;

import android.os.Handler;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QREPubBook;

import unnamed.ReaderApplication;
import unnamed.BookFileUtils;
import unnamed.ReadingProgressSync;
import unnamed.ReadPosition;
import unnamed.DownloadManagerFactory;
import unnamed.EpubBookReader;
import unnamed.ReaderTaskExecutor;
import unnamed.ChapterBuyInfo;
import unnamed.OnlineBookReader;
import unnamed.ChapterProvider;
import unnamed.BookCallback;

public abstract class TTSMarkBuilder {
    /**
     * Returns the Mark for the given kind, or null, in which case saveChapterMark saves nothing on
     * that branch.
     */
    public abstract Mark createMark(int position, ChapterProvider module);

    /**
     * Does nothing without a book. Position 0 and online chapter positions take separate paths;
     * any other position saves nothing, and the online path also needs onlineTask and
     * readPosition.
     */
    public void saveChapterMark(final ChapterProvider book, int position, Mark tempmark, Mark[] chatpers, OnlineBookReader onlineReader, OnlineTag onlineTask, ReadPosition readPosition, final Handler mHandler) {
        if (book == null || book.getBook() == null) {
            return;
        }

        // Skips saving when tempmark has an online id and a bookmark already exists under the file
        // path derived from that id.
        if (position == 0) {
            if(tempmark != null && BookFileUtils.isOnlineId(tempmark.getId())){
                String localId = BookFileUtils.getBookFilePath(tempmark.getId());
                Mark localBookmark = BookmarkHandle.getInstance().getMarkById(localId, false);
                if (localBookmark != null) {
                    return;
                }
            }
            Mark mark = createMark(1, book);
            if (mark != null) {
                mark.setHasNewContent(false);
                // Author and name are copied from a tempmark with an online id. The cloud upload
                // runs only for a tempmark whose id is not online, so a null tempmark is saved
                // locally only.
                if (tempmark != null && BookFileUtils.isOnlineId(tempmark.getId())) {
                    mark.setAuthor(tempmark.getAuthor());
                    mark.setBookName(tempmark.getBookName());
                }
                BookmarkHandle.getInstance().saveMark(mark, true);
                if (tempmark != null && !BookFileUtils.isOnlineId(tempmark.getId())) {
                    saveCloudMark(mark, book, mHandler);
                }
            }
        } else if (QRBook.isOnlineChapterRead(position) && onlineTask != null && readPosition != null) {

            // Position 3 stores the chapter id as the offset; every other online position stores
            // both the chapter index and the offset.
            if (position == 3) {
                onlineTask.setOffset(readPosition.getChapterId());
            } else {
                onlineTask.setChapterIndex(readPosition.getChapterIndex());
                onlineTask.setOffset(readPosition.getOffset());
            }
            onlineTask.setBookmarkOffset(readPosition.getChapterOffset());

            OnlineChapter ol = ((BookCallback) book).getMultiFile().getChapterInfo(readPosition.getChapterIndex());
            if (ol != null) {
                onlineTask.setChapterName(ol.getChapterName());
            }

            onlineTask.setOperationTime(System.currentTimeMillis());

            OnlineTagHandle.getInstance().saveTag(onlineTask);

            // The shelf sync runs when the book type is not 0, or when the download manager has no
            // task for the book id. For type 0 the id must parse as a long, and setBookId below
            // parses it as well.
            if ((onlineTask.getBookType() == 0 ? ((ChapterBuyInfo) DownloadManagerFactory.getManager(1001)).getTask(Long.parseLong(onlineTask.getBookId())) : null) == null) {// 同步最近阅读到书架
                Mark mark = createMark(4, book);
                if (mark != null) {
                    mark.setHasNewContent(false);
                    int finished = onlineTask.getFinished();
                    mark.setFinished(finished);

                    // The update time and latest chapter are copied only for unfinished books,
                    // where finished is 0.
                    if (finished == 0) {
                        mark.setLastUpdateTime(String.valueOf(onlineTask.getLastUpdateTime()));
                        mark.setLastUpdateChapter(onlineTask.getLastUpdateChapter());
                    }
                    mark.setId(onlineTask.getBookId());
                    mark.setBookId(Long.valueOf(onlineTask.getBookId()));
                    mark.setCoverUrl(onlineTask.getCoverUrl());
                    mark.setLastReadChapterName(getChapterDescription(book, position, (int) onlineTask.getChapterId(), chatpers));
                    BookmarkHandle.getInstance().saveMark(mark, true);
                    Config.Bookshelf.setLastReadBookId(ReaderApplication.getContext(), String.valueOf(mark.getBookId()));
                    // Position 1 uploads the OnlineTag itself; other online positions upload the
                    // new mark.
                    if (position == 1) {
                        saveCloudMark(onlineTask, book, mHandler);
                    } else {
                        saveCloudMark(mark, book, mHandler);
                    }
                }
            }
        }
    }

    /**
     * Online positions take the chapter name from the book's chapter info, and local positions
     * read the 1-based chapters array. Ids out of range, other positions and any exception all
     * give the label 第N章. Example: chapterId 3 with two local chapters gives 第3章.
     */
    public final String getChapterDescription(final ChapterProvider book,
                                         int position, int chapterId, Mark[] chapters) {
        try {
            if (QRBook.isUseOnlineChapter(position)) {
                return getOnlineChapterName(book, chapterId);
            } else if (QRBook.isUseLocalChapter(position)) {
                if (chapters == null || chapterId > chapters.length
                        || chapterId < 1) {
                    return "第" + chapterId + "章";
                }
                return chapters[chapterId - 1].getDescriptionStr();
            } else {
                return "第" + chapterId + "章";
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return "第" + chapterId + "章";
    }

    /**
     * book must be a BookCallback; when the chapter info is missing, the result is 第index章.
     */
    public final String getOnlineChapterName(final ChapterProvider book,
                                        int index) {
        OnlineChapter chapterInfo = ((BookCallback) book).getMultiFile().getChapterInfo(index);
        if (chapterInfo != null) {
            return chapterInfo.getChapterName();
        }
        return "第" + index + "章";
    }

    /**
     * 在后台任务中同步云端书签
     */
    public final void saveCloudMark(final Object obj, final ChapterProvider book, final Handler mHandler) {
        // The upload runs on ReaderTaskExecutor, so the caller returns at once; an exception
        // inside ends the task without any report.
        ReaderDBTask task = new ReaderDBTask() {
            @Override
            public void run() {
                super.run();
                try {
                    // An EpubBookReader is passed only for EPUB books and null otherwise; obj is
                    // whichever Mark or OnlineTag saveChapterMark chose to upload.
                    EpubBookReader epubBookReader = book.getBook() instanceof QREPubBook ? new EpubBookReader()
                            : null;
                    ReadingProgressSync sync = new ReadingProgressSync(ReaderApplication.getContext(),
                            mHandler, 1);
                    sync.uploadProgress(epubBookReader, book.getBook(),
                            obj);
                } catch (Exception e) {
                }
            }
        };
        ReaderTaskExecutor.getInstance().execute(task);
    }
}
