/*
 * Receives the agree request's outcome for one card and item and turns it into main-thread work. A
 * connection error, empty content, a code other than 0 or 1, or unparsable JSON each posts a
 * runnable that reverts the optimistic agree, while codes 0 and 1 resave the card data and post a
 * resave broadcast.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommentData;
import unnamed.ProtocolTaskListener;

public class ParaiseResultCallback implements ProtocolTaskListener {
    public final BookClubReplyAgreeCard card;
    public final CommentData comment;

    public ParaiseResultCallback(BookClubReplyAgreeCard card2, CommentData comment2) {
        this.card = card2;
        this.comment = comment2;
    }

    public void onConnectionError(ReaderProtocolTask task, Exception e) {
        StringBuilder sb = new StringBuilder();
        sb.append("onConnectionError ");
        sb.append(e);
        Logger.d(((BaseCommentCard) this.card).TAG, sb.toString());
        this.card.mHandler.post(new UnAgreeOnConnectionErrorRunnable(this));
    }

    public void onConnectionRecieveData(ReaderProtocolTask task, String content, long lastlog) {
        if (TextUtils.isEmpty(content)) {
            this.card.mHandler.post(new UnAgreeOnEmptyRunnable(this));
            return;
        }
        try {
            // optInt yields 0 when code is absent, so a JSON object without code counts as
            // success, while a code of 2 reverts.
            int code = new JSONObject(content).optInt("code");
            if (code == 0 || code == 1) {
                // doReSave runs on whichever thread delivers this callback, before the broadcast
                // is posted to the main thread.
                this.card.doReSave();
                this.card.mHandler.post(new NotifyResaveRunnable(this));
                return;
            }
            this.card.mHandler.post(new UnAgreeOnErrorCodeRunnable(this));
        } catch (JSONException e) {
            e.printStackTrace();
            this.card.mHandler.post(new UnAgreeOnErrorCodeRunnable(this));
        }
    }
}
