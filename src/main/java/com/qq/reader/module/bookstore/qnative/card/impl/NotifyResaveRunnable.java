/*
 * Posted by ParaiseResultCallback after a success code; on the main thread it asks the card to
 * broadcast a resave.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

public class NotifyResaveRunnable implements Runnable {
    public final ParaiseResultCallback callback;

    public NotifyResaveRunnable(ParaiseResultCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.card.notifyResaveData();
    }
}
