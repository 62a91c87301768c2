/*
 * Task that loads the popup's comment data into its commentPage and then posts that page to the
 * popup's handler as message 31000000.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.view;

import android.os.Message;

import com.qq.reader.common.readertask.ordinal.ReaderShortTask;

import unnamed.ParagraphCommentPopupWindow;

public class ParagraphCommentPopupWindow$6 extends ReaderShortTask {
    public final ParagraphCommentPopupWindow this$0;

    @Override
    public void run() {
        if (this$0.commentPage != null)
            this$0.commentPage.setJsonData(ParagraphCommentPopupWindow.getCommentData(this$0));
        // The message is built even when commentPage is null, so the receiver may get a null obj;
        // with no handler nothing is posted.
        Message msg = new Message();
        msg.obj = this$0.commentPage;
        msg.what = 31000000;
        if (ParagraphCommentPopupWindow.getHandler(this$0) != null)
            ParagraphCommentPopupWindow.getHandler(this$0).sendMessage(msg);
    }

    public ParagraphCommentPopupWindow$6(ParagraphCommentPopupWindow this$0) {
        this.this$0 = this$0;
    }
}
