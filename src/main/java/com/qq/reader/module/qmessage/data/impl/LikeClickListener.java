/*
 * Sends a like request for a reply message when its like text or icon is tapped. It keeps those
 * views so the LikeRequestCallback it creates can switch them to the liked state once the server
 * answers.
 */
package com.qq.reader.module.qmessage.data.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.common.readertask.ordinal.ReaderNetTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.BookInfo;
import unnamed.ReaderTaskExecutor;

public class LikeClickListener implements View.OnClickListener {

    public final BookInfo bookInfo;
    public final TextView likeText;
    public final ImageView likeIcon;

    public LikeClickListener(MessageReplyCard messageReplyCard, BookInfo bookInfo,
                             TextView likeText, ImageView likeIcon) {
        this.bookInfo = bookInfo;
        this.likeText = likeText;
        this.likeIcon = likeIcon;
    }

    @Override
    public void onClick(View v) {
        ReaderNetTask task = new ReaderProtocolJSONTask(new LikeRequestCallback(LikeClickListener.this, v));
        // The request url is the source id, then a fixed path segment, then the source name.
        // MessageReplyCard attaches this listener only when both values are non-empty.
        task.setUrl(bookInfo.getSourceId() + "/v7_1_8" + bookInfo.getSourceName());
        ReaderTaskExecutor.getInstance().execute(task);
    }

}
