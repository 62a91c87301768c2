/*
 * Runs on the main thread for any reply code other than 0 or -100, passing the signal to the
 * card's error path.
 */
package com.qq.reader.module.bookstore.secondpage.card;

public class ReplyErrorRunnable implements Runnable {
    private final PkReplyTaskListener prtl;

    public ReplyErrorRunnable(PkReplyTaskListener prtl) {
        this.prtl = prtl;
    }

    @Override
    public void run() {
        prtl.card.onAddReplyError(prtl.signal);
    }
}
