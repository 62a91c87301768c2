/*
 * Main-thread handler for reply code -100; passes the reply's signal to the card's login-expired
 * handling.
 */
package com.qq.reader.module.bookstore.secondpage.card;

public class LoginExpiredRunnable implements Runnable {
    private final PkReplyTaskListener prtl;

    public LoginExpiredRunnable(PkReplyTaskListener prtl) {
        this.prtl = prtl;
    }

    @Override
    public void run() {
        prtl.card.onLoginOutData(prtl.signal);
    }
}
