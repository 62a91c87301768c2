package com.qq.reader.module.bookstore.qnative.storage.task;

import android.content.Context;
import android.os.Handler;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Loads the data of one card page (from the net, a cache or its arguments) into mPage; the page's
 * host gets the result through mActivityHandler.
 */
public abstract class BaseNativeDataTask implements Serializable {
    private static final long serialVersionUID = 1L;
    public transient Context mContext;
    public NativeBasePage mPage;
    public transient Handler mActivityHandler;
    /** When each request of the page's data started, by its address. */
    public final HashMap<String, Long> mPageRequestStartTimeList = new HashMap<String, Long>();

    public BaseNativeDataTask(Context context, NativeBasePage page) {
        this.mContext = context;
        this.mPage = page;
    }

    /** The priority of the page's requests on the task queue (a ReaderTask's own by default). */
    public int priority = 3;

    public int getPriority() {
        return priority;
    }

    public void setActivityHandler(Handler handler) {
        mActivityHandler = handler;
    }

    public abstract void loadData();
}
