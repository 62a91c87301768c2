/*
 * Runnable posted after an unknown or unparsable praise response; like UnAgreeErrorRunnable, it
 * hands the callback's praise icon and text to doUnAgreeOnMainThread.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.card;

public class UnAgreeResultRunnable implements Runnable {

    public final ClockInAgreeCallback clockInAgreeCallback;

    public UnAgreeResultRunnable(ClockInAgreeCallback clockInAgreeCallback) {
        this.clockInAgreeCallback = clockInAgreeCallback;
    }

    @Override
    public void run() {
        clockInAgreeCallback.card.doUnAgreeOnMainThread(this.clockInAgreeCallback.praiseIcon, this.clockInAgreeCallback.praiseText);
    }
}
