/*
 * Main-thread handler for a successful vote (code 0). It adds one ticket to the chosen side,
 * updates the progress bar, re-saves the card data and then opens the reply dialog with the same
 * vote side.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.secondpage.view.PkProgressView;

import org.json.JSONException;

import unnamed.SearchHint;
import unnamed.ViewFinder;

public class VoteSuccessRunnable implements Runnable{
    private final PkVoteTaskListener listener;

    public VoteSuccessRunnable(PkVoteTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.type == PkBaseCard.PK_VOTE_TYPE_RED) {
            PkProgressView progressView = (PkProgressView) ViewFinder.findView(listener.view, R.id.pk_card_pb_view);
            // state is taken before the increment, so it describes the bar as it was; red 4
            // against blue 6 then becomes 5 against 6.
            boolean state = progressView.getRedPercent(listener.card.pkVote.headStyle, listener.card.pkVote.bodyStyle) != 100;
            listener.card.pkVote.title = "1";
            SearchHint s = listener.card.pkVote.headStyle;
            s.type += 1;
            progressView.setVotesCounts(s, listener.card.pkVote.bodyStyle, state);
        } else if (listener.type == PkBaseCard.PK_VOTE_TYPE_BLUE) {
            PkProgressView progressView = (PkProgressView) ViewFinder.findView(listener.view, R.id.pk_card_pb_view);
            boolean state = progressView.getBluePercent(listener.card.pkVote.headStyle, listener.card.pkVote.bodyStyle) != 100;
            listener.card.pkVote.title = "2";
            SearchHint s = listener.card.pkVote.bodyStyle;
            s.type += 1;
            progressView.setVotesCounts(listener.card.pkVote.headStyle, s, state);
        }
        try {
            listener.card.doReSave();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when type matched neither branch; the type is passed on so the reply is sent
        // with the side just voted for.
        listener.card.showPKReplyDialog(listener.type);
    }
}
