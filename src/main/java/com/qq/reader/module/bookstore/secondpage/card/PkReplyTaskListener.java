/*
 * Handles the result of one PK reply upload, holding the card and the signal string that ties the
 * response to its comment entry. Each outcome is wrapped in a runnable and posted through the
 * card's runOnMainThread, so the card and view updates happen on the UI thread.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProtocolTaskListener;

public class PkReplyTaskListener implements ProtocolTaskListener {
    final PkBaseCard card;
    /**
     * Millisecond timestamp string created in doSendPKComment that identifies the comment entry
     * this reply belongs to.
     */
    final String signal;

    public PkReplyTaskListener(PkBaseCard card, String signal) {
        this.card = card;
        this.signal = signal;
    }

    @Override
    public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exception) {
        card.runOnMainThread(new ReplyConnectionErrorRunnable(this));
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String content, long responseDelay) {
        try {
            // A body that is not JSON goes to the parse-error runnable; a missing code reads as 0
            // through optInt and so counts as success.
            JSONObject json = new JSONObject(content);
            int code = json.optInt("code");
            switch (code) {
                case -100:
                    //需要登录
                    card.runOnMainThread(new LoginExpiredRunnable(this));
                    return;
                case 0:
                    //评论成功，解析返回包
                    card.runOnMainThread(new ReplySuccessRunnable(this, json));
                    break;
                default:
                    //其他错误
                    card.runOnMainThread(new ReplyErrorRunnable(this));
                    break;
            }
        } catch (JSONException e) {
            card.runOnMainThread(new ReplyParseErrorRunnable(this));
        }

    }
}
