/*
 * Turns the server result of one PK vote into UI work on the main thread. The response code picks
 * the runnable: 0 goes to VoteSuccessRunnable, -101 to RedVoteSupportedRunnable and -102 to
 * BlueVoteSupportedRunnable. Any other code, an unparseable body or a connection error shows the
 * not_available toast. The runnables read card, type and view from this object.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.view.View;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.ReaderToast;

public class PkVoteTaskListener implements ProtocolTaskListener {
    final PkBaseCard card;
    /**
     * The vote side passed to doPkVotes; VoteSuccessRunnable uses it to choose which count to
     * raise and passes it on to the reply dialog.
     */
    final int type;
    /**
     * Root view of the card; the runnables look up the progress bar by id inside it.
     */
    final View view;

    public PkVoteTaskListener(PkBaseCard card, int type, View view) {
        this.card = card;
        this.type = type;
        this.view = view;
    }

    @Override
    public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exception) {
        card.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ReaderToast.makeText(
                        ReaderApplication.getApp(),
                        ReaderApplication
                                .getApp()
                                .getResources()
                                .getString(
                                        R.string.not_available),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String content, long responseDelay) {
        try {
            JSONObject json = new JSONObject(content);
            // optInt yields 0 when code is absent, so a body without a code is handled as a
            // successful vote.
            int code = json.optInt("code");
            if (code == 0) {
                //{"code":0} success
                card.runOnMainThread(new VoteSuccessRunnable(this));
            } else if (code == -101) {
                card.runOnMainThread(new RedVoteSupportedRunnable(this));
            } else if (code == -102) {
                card.runOnMainThread(new BlueVoteSupportedRunnable(this));
            } else {
                card.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ReaderToast.makeText(
                                ReaderApplication.getApp(),
                                ReaderApplication
                                        .getApp()
                                        .getResources()
                                        .getString(
                                                R.string.not_available),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (JSONException e) {
            card.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ReaderToast.makeText(
                            ReaderApplication.getApp(),
                            ReaderApplication
                                    .getApp()
                                    .getResources()
                                    .getString(
                                            R.string.not_available),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
