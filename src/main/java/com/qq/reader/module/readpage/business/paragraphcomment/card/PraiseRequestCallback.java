package com.qq.reader.module.readpage.business.paragraphcomment.card;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.NumberFormatter;

/**
 * Handles the praise response for one card and its like-button views.
 */
public class PraiseRequestCallback implements ProtocolTaskListener {
  public final ParagraphCommentCard card;
  public final TextView textView;
  public final ImageView iconView;

  public PraiseRequestCallback(ParagraphCommentCard card, TextView textView, ImageView iconView) {
    this.card = card;
    this.textView = textView;
    this.iconView = iconView;
  }

  @Override
  public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception e) {
    // Any connection error fully reverts the optimistic like on the main thread.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new UnAgreeMainThreadRunnable(this));
  }

  @Override
  public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String ret, long timeMakeRequest) {
    int nRet = -1;
    try {
      JSONObject jo = new JSONObject(ret);
      nRet = jo.optInt("code");
      // Code 0 keeps the optimistic state. If the response is not valid JSON, nothing is reverted.
      if (nRet == 0) {
      } else if (nRet == 1) {
        // Code 1 drops the count by one but keeps the liked look. The floor of 2 keeps the shown
        // count at 1 or more, for example 1 becomes 2, then 1.
        // It touches the view, so it is posted to the main looper like the other branches.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            card.mParagraphComment.agreeCount = card.mParagraphComment.agreeCount > 1 ? card.mParagraphComment.agreeCount : 2;
            textView.setText(NumberFormatter.format(--card.mParagraphComment.agreeCount));
          }
        });
      } else { // 其他异常
        // Any other code triggers a full rollback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new UnAgreeMainThreadRunnable(this));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
