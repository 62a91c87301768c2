/*
 * Posted when the response has an unaccepted code or fails to parse as JSON; reverts the card's
 * optimistic agree on the main thread.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

public class UnAgreeOnErrorCodeRunnable implements Runnable {
    public final ParaiseResultCallback callback;

    public UnAgreeOnErrorCodeRunnable(ParaiseResultCallback callback) {
        this.callback = callback;
    }

    public void run() {
        ParaiseResultCallback paraiseResultCallback = this.callback;
        paraiseResultCallback.card.doUnAgreeOnMainThread(paraiseResultCallback.comment);
    }
}
