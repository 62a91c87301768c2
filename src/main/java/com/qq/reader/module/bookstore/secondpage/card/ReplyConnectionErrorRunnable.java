/*
 * Runs on the main thread after a reply connection failure, handing the reply's signal to the
 * card's error path.
 */
package com.qq.reader.module.bookstore.secondpage.card;

public class ReplyConnectionErrorRunnable implements Runnable {
    private final PkReplyTaskListener prtl;

    public ReplyConnectionErrorRunnable(PkReplyTaskListener prtl) {
        this.prtl = prtl;
    }

    @Override
    public void run() {
        prtl.card.onAddReplyError(prtl.signal);
    }
}
