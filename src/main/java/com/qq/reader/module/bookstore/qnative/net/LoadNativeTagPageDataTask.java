/*
 * Starts the tag page's network load: tryDownloadPage builds a LoadNativeTagPageNetDataTask aimed
 * at the page's URL, makes this task its listener, records when the request started and hands the
 * task to the shared executor.
 */
package com.qq.reader.module.bookstore.qnative.net;

import android.content.Context;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.storage.task.LoadNativePageDataTask;

import unnamed.ReaderTaskExecutor;

public class LoadNativeTagPageDataTask extends LoadNativePageDataTask {
    public LoadNativeTagPageDataTask(Context context, NativeBasePage tempPage) {
        super(context, tempPage);
    }

    @Override
    public void tryDownloadPage() {
        LoadNativeTagPageNetDataTask networkTask = new LoadNativeTagPageNetDataTask();
        networkTask.registerNetTaskListener(this);
        networkTask.setPage(mPage);
        networkTask.setUrl(mPage.getPageUrl());
        networkTask.setPriority(getPriority());
        // The start time is stored under the request URL before execution, so it is already there
        // when the listener is called back.
        mPageRequestStartTimeList.put(networkTask.getUrl(), System.currentTimeMillis());
        ReaderTaskExecutor.getInstance().execute(networkTask);
    }
}
