/*
 * Posted when the response content is empty; runs doUnAgreeOnMainThread on the main thread for the
 * stored card and comment item.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

public class UnAgreeOnEmptyRunnable implements Runnable {
    public final ParaiseResultCallback callback;

    public UnAgreeOnEmptyRunnable(ParaiseResultCallback callback) {
        this.callback = callback;
    }

    public void run() {
        ParaiseResultCallback paraiseResultCallback = this.callback;
        paraiseResultCallback.card.doUnAgreeOnMainThread(paraiseResultCallback.comment);
    }
}
