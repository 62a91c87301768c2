/*
 * Wraps one BookRentInfo in a database task. execute() queues it on the ReaderTaskExecutor, and
 * run() then writes it to the BookRentCache for that book.
 */
package com.qq.reader.common.readertask.shorttask;

import com.qq.reader.common.readertask.ordinal.ReaderDBTask;

import unnamed.BookRentCache;
import unnamed.BookRentInfo;
import unnamed.ReaderTaskExecutor;

/** Saves a book's limited-free record (BookRentCache) on the reader's database thread. */
public class AddLimitFreeBook2DBTask extends ReaderDBTask {
    public final BookRentInfo info;

    public AddLimitFreeBook2DBTask(BookRentInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        super.run();
        // The cache is chosen by the record's book id, so info must not be null.
        BookRentCache.getInstance(info.getBookId()).saveRentInfo(info);
    }

    public void execute() {
        ReaderTaskExecutor.getInstance().execute(this);
    }
}
