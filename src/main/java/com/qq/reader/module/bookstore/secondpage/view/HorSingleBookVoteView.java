/*
 * Horizontal book row with a cover, title, vote count and vote button. No constructor inflates a
 * layout, so the child views must already be inside this view. setViewData finds and fills those
 * children and caches the button in voteButton. The setVote* methods work only on that cached
 * button, so they must be called after setViewData.
 */
package com.qq.reader.module.bookstore.secondpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

import unnamed.BookViewData;
import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class HorSingleBookVoteView extends RelativeLayout implements DataBindableView<HorSingleBookVoteView.VoteBookData> {
    public TextView voteButton;

    /**
     * Book data extended with a vote count, which decides whether the count label is shown.
     */
    public static class VoteBookData extends BookViewData {
        public int votes;

        public int getVotes() {
            return this.votes;
        }

        public void setVotes(int votes) {
            this.votes = votes;
        }

        /**
         * The constructor is protected, so only subclasses create this data.
         */
        protected VoteBookData() {
            super();
        }
    }

    public HorSingleBookVoteView(Context context) {
        super(context);
    }

    public HorSingleBookVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorSingleBookVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewData(VoteBookData book) {
        ImageView imgBook = (ImageView) ViewFinder.find(this, R.id.img_book_cover);
        // The cover URL is built from the book id by Utility.getCoverUrl and is not read from the
        // data.
        ImageLoader3.with(getContext()).load(Utility.getCoverUrl(Long.valueOf(book.getBookId())), imgBook, ImageOptions.getInstance().getDefaultOptions());
        ((TextView) ViewFinder.find(this, R.id.tv_title)).setText(book.getTitle());
        TextView tv_votes = (TextView) ViewFinder.find(this, R.id.tv_votes);
        // Zero or negative votes hide the label. For example, 5 votes shows it, with 5 formatted
        // into the vote_tv_votes_count string.
        if (book.getVotes() < 1) {
            tv_votes.setVisibility(View.GONE);
        } else {
            tv_votes.setVisibility(View.VISIBLE);
            tv_votes.setText(String.format(ReaderApplication.getApp().getResources().getString(R.string.vote_tv_votes_count), new Object[]{Integer.valueOf(book.getVotes())}));
        }
        this.voteButton = (TextView) ViewFinder.find(this, R.id.tv_get_book);
        this.voteButton.setText(ReaderApplication.getApp().getResources().getString(R.string.vote_ticket));
        // Each bind resets the button text and re-enables the button. This clears any state a
        // previous item left through setVoteButtonText or setVoteButtonEnable.
        this.voteButton.setEnabled(true);
    }

    /**
     * Uses the button cached by setViewData; before the first bind, voteButton is still null.
     */
    public void setVoteClickListener(View.OnClickListener clickListener) {
        this.voteButton.setOnClickListener(clickListener);
    }

    public void setVoteButtonText(String text) {
        this.voteButton.setText(text);
    }

    public void setVoteButtonEnable(boolean enable) {
        this.voteButton.setEnabled(enable);
    }
}
