/*
 * Specialises native page loading for ParagraphCommentPage. Such a page goes straight to
 * tryDownloadPage instead of the base loadData, and receiving data clears the page's reload flag.
 * Other page types behave exactly as in LoadNativePageDataTask.
 */
package com.qq.reader.common.readertask.protocol;

import android.content.Context;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.storage.task.LoadNativePageDataTask;

import unnamed.ParagraphCommentPage;

public class ParagraphCommentLoadNativePageDataTask extends LoadNativePageDataTask {
    public ParagraphCommentLoadNativePageDataTask(Context ctx, NativeBasePage page) {
        super(ctx, page);
    }

    @Override
    public void loadData() {
        if (this.mPage instanceof ParagraphCommentPage) {
            tryDownloadPage();
        } else {
            super.loadData();
        }
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask task, String msg, long fromType) {
        // The reload flag is cleared before delegating to the base handler.
        if (this.mPage instanceof ParagraphCommentPage) {
            ((ParagraphCommentPage) this.mPage).setNeedReload(false);
        }
        super.onConnectionRecieveData(task, msg, fromType);
    }
}
