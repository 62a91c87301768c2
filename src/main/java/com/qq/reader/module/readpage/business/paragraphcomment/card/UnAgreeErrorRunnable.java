/*
 * Runnable posted to the main looper after a connection error; it passes the callback's praise
 * icon and text to the card's doUnAgreeOnMainThread.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.card;

public class UnAgreeErrorRunnable implements Runnable {

    public final ClockInAgreeCallback clockInAgreeCallback;

    public UnAgreeErrorRunnable(ClockInAgreeCallback clockInAgreeCallback) {
        this.clockInAgreeCallback = clockInAgreeCallback;
    }

    @Override
    public void run() {
        clockInAgreeCallback.card.doUnAgreeOnMainThread(clockInAgreeCallback.praiseIcon, this.clockInAgreeCallback.praiseText);
    }
}
