/*
 * Main-thread handler PkVoteTaskListener posts when a vote response has code -102. It marks the
 * card's vote as blue, redraws the progress bar from pkVote, re-saves the card data and shows the
 * blue-support toast.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.widget.Toast;
import com.qq.reader.R;
import com.qq.reader.module.bookstore.secondpage.view.PkProgressView;

import org.json.JSONException;

import unnamed.ReaderApplication;
import unnamed.ReaderToast;
import unnamed.ViewFinder;

public class BlueVoteSupportedRunnable implements Runnable{
    private final PkVoteTaskListener listener;

    public BlueVoteSupportedRunnable(PkVoteTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // pkVote.title holds the isVote value, so "2" records blue as the chosen side without
        // changing either side's ticket count.
        listener.card.pkVote.title = "2";
        PkProgressView progressView = (PkProgressView) ViewFinder.findView(listener.view, R.id.pk_card_pb_view);
        progressView.setPkViewStatus(listener.card.pkVote);
        try {
            listener.card.doReSave();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReaderToast.makeText(
                ReaderApplication.getApp(),
                ReaderApplication
                        .getApp()
                        .getResources()
                        .getString(
                                R.string.pk_supported_blue),
                Toast.LENGTH_SHORT).show();
    }
}
