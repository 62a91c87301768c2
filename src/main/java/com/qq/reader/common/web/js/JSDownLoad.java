package com.qq.reader.common.web.js;

import android.app.Activity;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.cservice.download.book.DownloadBookTask;

import unnamed.ChapterBuyInfo;

/** Starts a whole-book download for a page or the reader. */
public class JSDownLoad {

    /** Queues the task (resumes the book's earlier one); toast tells the user it started. */
    public static void downLoadBook(DownloadBookTask task, ChapterBuyInfo manager, Activity activity, boolean toast) {
        manager.init(activity);
        DownloadBookTask old = manager.getTask(task.getId());
        if (old != null) {
            manager.resumeTask(old);
        } else {
            manager.addTask(task);
        }
        if (toast) {
            Toast.makeText(activity, R.string.start_download, Toast.LENGTH_SHORT).show();
        }
    }
}
