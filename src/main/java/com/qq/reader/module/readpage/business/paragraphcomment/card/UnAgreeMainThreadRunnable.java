package com.qq.reader.module.readpage.business.paragraphcomment.card;

/**
 * Runs the like rollback on the main thread: after a connection error or a code other than 0 and 1.
 */
public class UnAgreeMainThreadRunnable implements Runnable {
  public final PraiseRequestCallback callback;

  public UnAgreeMainThreadRunnable(PraiseRequestCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.card.doUnAgreeOnMainThread(callback.iconView, callback.textView);
  }
}
