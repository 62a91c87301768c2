package com.qq.reader.cservice.download.chapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineChapterDownloadTask;
import com.qq.reader.cservice.onlineread.OnlineTag;

import unnamed.ReaderTaskExecutor;

/**
 * Downloads a chapter of an online book when asked by the broadcast "com.qq.reader.chapter.download"
 * (extras book_id and book_chapter_index), for reading it later without the network.
 */
public class ChapterDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String bookId = intent.getStringExtra("book_id");
        int chapter = intent.getIntExtra("book_chapter_index", 0);
        if (bookId == null || chapter <= 0) {
            return;
        }
        OnlineTag tag = OnlineTagHandle.getInstance().getTag(bookId);
        if (tag == null) {
            tag = new OnlineTag(bookId, "", System.currentTimeMillis());
        }
        tag = tag.clone();
        tag.setFetchChapterId(chapter);
        ReaderTaskExecutor.getInstance().execute(new OnlineChapterDownloadTask(tag, null));
    }
}
