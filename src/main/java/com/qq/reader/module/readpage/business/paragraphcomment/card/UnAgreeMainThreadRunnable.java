package com.qq.reader.module.readpage.business.paragraphcomment.card;

/**
 * Runs the like rollback for non-zero, non-one response codes.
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
