/*
 * Posted by ParaiseResultCallback after a connection error; on the main thread it reverts the
 * optimistic agree on the stored card and comment item.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

public class UnAgreeOnConnectionErrorRunnable implements Runnable {
    public final ParaiseResultCallback callback;

    public UnAgreeOnConnectionErrorRunnable(ParaiseResultCallback callback) {
        this.callback = callback;
    }

    public void run() {
        ParaiseResultCallback paraiseResultCallback = this.callback;
        paraiseResultCallback.card.doUnAgreeOnMainThread(paraiseResultCallback.comment);
    }
}
