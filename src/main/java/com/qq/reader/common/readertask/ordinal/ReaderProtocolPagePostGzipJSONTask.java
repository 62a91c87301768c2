package com.qq.reader.common.readertask.ordinal;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;
import java.util.Map;

import unnamed.ProtocolTaskListener;

/**
 * A card page's request posted as JSON (gzip-marked like its parent): the page's own headers go
 * with it, and its answer goes to the listener registered for it.
 */
public class ReaderProtocolPagePostGzipJSONTask extends ReaderProtocolPostGzipJSONTask {
    public transient NativeBasePage mPage;

    public ReaderProtocolPagePostGzipJSONTask(ProtocolTaskListener listener) {
        super(listener);
    }

    public ReaderProtocolPagePostGzipJSONTask() {
    }

    public void setPage(NativeBasePage page) {
        mPage = page;
    }

    public void registerNetTaskListener(ProtocolTaskListener listener) {
        mListener = listener;
    }

    @Override
    public void refreshHeader(HashMap<String, String> headers) {
        super.refreshHeader(headers);
        if (mPage != null && mPage.getHeaders() != null) {
            for (Map.Entry<String, String> entry : mPage.getHeaders().entrySet()) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
