package com.qq.reader.module.bookstore.qnative.storage.task;

import android.content.Context;
import android.os.Message;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.module.bookstore.qnative.net.NativeDataProtocolTask;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderTaskExecutor;

/**
 * Loads a page from its server: the page's URL is asked through NativeDataProtocolTask (the page gives its
 * body and headers), the answer is parsed into the page and the handler gets 500000 (obj the page), or
 * 500001 (obj the Exception) when the request or the parse fails.
 */
public class LoadNativePageDataTask extends BaseNativeDataTask implements ProtocolTaskListener {
    private static final long serialVersionUID = 1L;

    public LoadNativePageDataTask(Context context, NativeBasePage page) {
        super(context, page);
    }

    @Override
    public void loadData() {
        tryDownloadPage();
    }

    public void tryDownloadPage() {
        NativeDataProtocolTask task = new NativeDataProtocolTask(this);
        task.setPage(mPage);
        task.setUrl(mPage.getPageUrl());
        ReaderTaskExecutor.getInstance().execute(task);
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask task, String data, long time) {
        try {
            mPage.setJsonData(new JSONObject(data));
            notifyLoadPageDataSuccess(false);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onConnectionError(ReaderProtocolTask task, Exception e) {
        onError(e);
    }

    /** fromCache: the page came from the cache, not the server (the handler is told the same way). */
    public void notifyLoadPageDataSuccess(boolean fromCache) {
        send(500000, mPage);
    }

    public void onError(Exception e) {
        send(500001, e);
    }

    private void send(int what, Object obj) {
        if (mActivityHandler != null) {
            mActivityHandler.sendMessage(Message.obtain(mActivityHandler, what, obj));
        }
    }
}
