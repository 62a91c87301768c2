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
     * Returns 5 when the page is loaded, the buffer is full and the book is at its end. Returns 4
     * when loaded, not full and more data exists. Otherwise returns 3, except that an unloaded
     * page loads synchronously and returns 1 or 2.
     */
    @Override
    public int getItemType() {
        int state = 3;
        if (model instanceof BaseBook) {
            BaseBook book = (BaseBook) model;
            if (book.isPageLoaded(book.getPrimaryBuff(), 0)) {
                if (book.isBuffFull(book.getPrimaryBuff(), 0)) {
                    if (book.isEnd()) {
                        state = 5;
                    }
                } else if (!book.hasNoMoreData()) {
                    state = 4;
                }
            } else {
                // 当前页尚未加载，同步加载
                state = loadBuffSync();
            }
        }
        return state;
    }

    public int convertBuff(BookPosition buff) {
        return buff.decode(model.getBook().getEncodingStr());
    }

    /**
     * No-op when the primary buffer is already loaded. Otherwise it prepares the book and formats
     * the secondary buffer on an IO thread while holding lock.
     */
    public final void loadNextBuff() {
        final BaseBook mInput = (BaseBook) model;
        if (mInput.isPageLoaded(mInput.getPrimaryBuff(), 0)) {
            return;
        }

        ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
            @Override
            public void run() {
                super.run();
                synchronized (lock) {
                    mInput.prepare();
                    if (mInput.getSecondaryBuff() != null) {
                        formatBuff(mInput, 1, true);
                    }
                }
            }
        });
    }

    /**
     * Index 0 formats the primary buffer; any other index formats the secondary. Recursion
     * continues until the buffer loads, no more data can be read, or the buffer is empty.
     */
    public final void formatBuff(ChapterProvider book, int index, boolean extreme) {
        final BaseBook _book = (BaseBook) book;
        BookPosition buff = null;
        if (index == 0) {
            buff = _book.getPrimaryBuff();
        } else {
            buff = _book.getSecondaryBuff();
        }
        if (buff != null) {
            buff.fill(_book, extreme, index);
        } else {
            Logger.w("YT", "formatBuff buff== null , type = " + index);
        }

        // Runs even when no buffer was found.
        _book.flush();
        if (buff != null && !buff.loaded) {
            boolean pgl = _book.isPageLoaded(buff, index);
            if (pgl || _book.isAlreadyLoaded(buff)) {
                buff.loaded = true;
                // Decodes only when the buffer counts as loaded through isAlreadyLoaded rather
                // than isPageLoaded.
                if (extreme && !pgl) {
                    convertBuff(buff);
                }
            } else {
                if (extreme) {
                    if (_book.canLoadNext()) {
                        formatBuff(_book, 0, extreme);
                    }
                } else {
                    if (!buff.isEmpty()) {
                        loadPrevBuff();
                    } else {
                        // An empty buffer is marked loaded so the backward path stops.
                        buff.loaded = true;
                    }
                }
            }
        }

    }

    /**
     * Returns 1 after formatting the primary buffer. Returns 2 when nothing earlier can be loaded
     * or reading throws IOException.
     */
    public final int loadPrevBuff() {

        BaseBook _book = (BaseBook) model;
        if (_book != null) {
            try {
                if (_book.canLoadPrev()) {
                    formatBuff(_book, 0, false);
                    return 1;
                }
            } catch (IOException e) {
                // noop;
            }
        }
        return 2;
    }

    /**
     * Only the canLoadNext check holds lock. The primary buffer is formatted outside it before the
     * background load of the next buffer is queued.
     */
    public final synchronized int loadBuffSync() {
        if (model instanceof BaseBook) {
            BaseBook _book = (BaseBook) model;
            if (_book != null) {
                boolean canLoadNext;
                synchronized (lock) {
                    canLoadNext = _book.canLoadNext();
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
