/*
 * Carries the parsed reply response with code 0 to the main thread, where the card swaps the entry
 * whose signal matches for the returned reply.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import org.json.JSONObject;

public class ReplySuccessRunnable implements Runnable {
    private final PkReplyTaskListener prtl;
    private final JSONObject json;

    public ReplySuccessRunnable(PkReplyTaskListener prtl, JSONObject json) {
        this.prtl = prtl;
        this.json = json;
    }

    @Override
    public void run() {
        prtl.card.onReplySuc(json);
    }
}
