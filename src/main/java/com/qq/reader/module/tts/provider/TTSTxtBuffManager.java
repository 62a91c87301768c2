package com.qq.reader.module.tts.provider;

import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.component.logger.Logger;

import java.io.IOException;

import unnamed.BaseItemHolder;
import unnamed.ReaderTaskExecutor;
import unnamed.BookPosition;
import unnamed.BaseBook;
import unnamed.ChapterProvider;

public class TTSTxtBuffManager extends BaseItemHolder {
    // 分页线程锁
    public final Object lock = new Object();

    public TTSTxtBuffManager(ChapterProvider model) {
        super(model);
    }

    /**
     * Asked when the text fed so far is spoken. At the end of the current file: 5 when it is the
     * book's end, 4 when a next file exists but is not fetched yet, else 3. Before the file's end
     * the next window is loaded synchronously (1, or 2 when it cannot be).
     */
    @Override
    public int getItemType() {
        int state = 3;
        if (model instanceof BaseBook) {
            BaseBook book = (BaseBook) model;
            if (book.isFileEnd(book.getCurrentPosition(), 0)) {
                if (!book.hasNextFile()) {
                    if (book.isBookEnd(book.getCurrentPosition(), 0)) {
                        state = 5;
                    }
                } else if (!book.fileExists(book.getCurrentIndex() + 1)) {
                    state = 4;
                }
            } else {
                // 当前页尚未加载，同步加载
                state = loadBuffSync();
            }
        }
        return state;
    }

    /**
     * No-op when the current window reaches the file's end. Otherwise it preloads the next window
     * and formats it on an IO thread while holding lock.
     */
    public final void loadNextBuff() {
        final BaseBook mInput = (BaseBook) model;
        if (mInput.isFileEnd(mInput.getCurrentPosition(), 0)) {
            return;
        }

        ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
            @Override
            public void run() {
                super.run();
                synchronized (lock) {
                    mInput.preloadNextPage();
                    if (mInput.getNextPosition() != null) {
                        formatBuff(mInput, 1, true);
                    }
                }
            }
        });
    }

    /**
     * Index 0 takes the window being read; any other index the preloaded next one. The engine
     * hands its windows out read and decoded in the book's charset, so only a missing one is left
     * to report.
     */
    public final void formatBuff(ChapterProvider book, int index, boolean extreme) {
        final BaseBook _book = (BaseBook) book;
        BookPosition buff = null;
        if (index == 0) {
            buff = _book.getCurrentPosition();
        } else {
            buff = _book.getNextPosition();
        }
        if (buff == null) {
            Logger.w("YT", "formatBuff buff== null , type = " + index);
        }
    }

    /**
     * Returns 1 after moving back to the window before. Returns 2 when nothing earlier can be
     * loaded or reading throws IOException.
     */
    public final int loadPrevBuff() {

        BaseBook _book = (BaseBook) model;
        if (_book != null) {
            synchronized (lock) {
                try {
                    if (_book.loadPrevPage()) {
                        formatBuff(_book, 0, false);
                        return 1;
                    }
                } catch (IOException e) {
                    // noop;
                }
            }
        }
        return 2;
    }

    /**
     * Only the move to the next window holds lock. The new window is formatted outside it before
     * the background load of the one after it is queued.
     */
    public final synchronized int loadBuffSync() {
        if (model instanceof BaseBook) {
            BaseBook _book = (BaseBook) model;
            if (_book != null) {
                boolean canLoadNext;
                synchronized (lock) {
                    try {
                        canLoadNext = _book.loadNextPage();
                    } catch (IOException e) {
                        canLoadNext = false;
                    }
                }
                if (canLoadNext) {
                    formatBuff(_book, 0, true);
                    loadNextBuff();
                    return 1;
                } else
                    return 2;
            }
        }
        return 2;
    }

}
