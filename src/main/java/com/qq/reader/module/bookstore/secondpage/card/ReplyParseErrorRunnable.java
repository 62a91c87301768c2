/*
 * Runs on the main thread when the reply response is not valid JSON, passing the signal to the
 * card's error path.
 */
package com.qq.reader.module.bookstore.secondpage.card;

public class ReplyParseErrorRunnable implements Runnable {
    private final PkReplyTaskListener prtl;

    public ReplyParseErrorRunnable(PkReplyTaskListener prtl) {
        this.prtl = prtl;
    }

    @Override
    public void run() {
        prtl.card.onAddReplyError(prtl.signal);
    }
}
