/*
 * Receives the result of a clock-in praise request and reacts on the main looper. A connection
 * error, an unknown code or malformed JSON hands the praise icon and text back to the card's
 * doUnAgreeOnMainThread. Code 1 lowers the shown praise count, and code 0 leaves the views as they
 * are. The card and both views are public final fields so the posted runnables can reach them.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.card;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NumberFormatter;
import unnamed.ProtocolTaskListener;

public class ClockInAgreeCallback implements ProtocolTaskListener {

    public final ParagraphCommentCardForClockIn card;
    public final TextView praiseText;
    public final ImageView praiseIcon;

    public ClockInAgreeCallback(ParagraphCommentCardForClockIn card,
                                TextView praiseText, ImageView praiseIcon) {
        this.card = card;
        this.praiseText = praiseText;
        this.praiseIcon = praiseIcon;
    }

    @Override
    public void onConnectionError(ReaderProtocolTask task, Exception e) {
        // The restore is posted to the main looper so it runs on the UI thread, whatever thread
        // reports the error.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new UnAgreeErrorRunnable(this));
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask task, String str,
                                        long encode) {
        try {
            JSONObject json = new JSONObject(str);
            // optInt gives 0 when "code" is missing, so a response without a code is handled like
            // code 0.
            int code = json.optInt("code");
            switch (code) {
                // Code 0 needs no view change.
                case 0:
                    break;
                case 1:
                    // Decrement with a floor of 1: a count of 0 or 1 becomes 1, and 5 becomes 4.
                    // It touches the view, so it is posted to the main looper too.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (card.mParagraphComment.agreeCount <= 1) {
                                card.mParagraphComment.agreeCount = 2;
                            }
                            card.mParagraphComment.agreeCount--;
                            praiseText.setText(NumberFormatter.format(card.mParagraphComment.agreeCount));
                        }
                    });
                    break;
                // Any other code, such as 2 or -1, posts UnAgreeResultRunnable to hand the praise
                // views back to the card.
                default: //回到原来的状态
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new UnAgreeResultRunnable(this));
                    break;

            }
        } catch (JSONException e) {
            // Malformed JSON restores the praise views like an unknown code.
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new UnAgreeResultRunnable(this));
        }
    }

}
