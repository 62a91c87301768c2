/*
 * Calls the card's doUnAgreeOnMainThread with the callback's icon and text views, undoing the
 * optimistic like when run.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.card;

public class UnAgreeErrorRunnable implements Runnable {
  public final PraiseRequestCallback callback;

  public UnAgreeErrorRunnable(PraiseRequestCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.card.doUnAgreeOnMainThread(callback.iconView, callback.textView);
  }
}
