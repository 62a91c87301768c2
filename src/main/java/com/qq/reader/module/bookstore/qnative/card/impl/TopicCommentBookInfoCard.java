/*
 * Shows the header of a book-comment topic: the cover, the title, and the comment, fan and
 * activity-rank counts, with a click that opens the book's qurl. parseData copies the fields out
 * of the JSON, and attachView then reveals the book-info block and binds them, so parsing must
 * come first or the views show default values. A value of -1 for any count hides or blanks its
 * figure. getBookId and getBookName expose the parsed id and title to callers.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.NumberFormatter;
import unnamed.ViewFinder;

public class TopicCommentBookInfoCard extends BaseCommentCard {
    private long active;
    private int activeRank;
    private String author;
    /**
     * Starts at -1 before parsing; a JSON without bid sets it to 0, because optLong defaults to 0.
     */
    private long bid = -1;
    private int bookType;
    private String category;
    private long commentCount;
    private long fansCount;
    private String mQurl;
    private long mark;
    /**
     * Set only by the four-argument constructor; the other constructor leaves it null.
     */
    private Bundle stasticsBundle = null;
    private String title = null;

    public TopicCommentBookInfoCard(NativeBasePage page, String cardId, Bundle bundle, int ctype) {
        super(page, cardId, ctype);
        setCardId(cardId);
        this.stasticsBundle = bundle;
    }

    public TopicCommentBookInfoCard(NativeBasePage page, String cardId, int ctype) {
        super(page, cardId, ctype);
        setCardId(cardId);
    }

    private void attachBookInfoView(View view) {
        ImageView coverView = (ImageView) view.findViewById(R.id.iv_book_cover);
        TextView bookName = (TextView) view.findViewById(R.id.tv_book_name);
        TextView commentTag = (TextView) view.findViewById(R.id.tv_book_comment_tag);
        TextView commentNum = (TextView) view.findViewById(R.id.tv_book_comment_num);
        TextView fansTag = (TextView) view.findViewById(R.id.tv_book_fans_tag);
        TextView fansNum = (TextView) view.findViewById(R.id.tv_book_fans_num);
        TextView rankTag = (TextView) view.findViewById(R.id.tv_book_rank_tag);
        TextView rankNum = (TextView) view.findViewById(R.id.tv_book_rank_num);
        ImageView bookTypeIcon = (ImageView) view.findViewById(R.id.comment_book_type_icon);
        RelativeLayout originBookInfo = (RelativeLayout) view.findViewById(R.id.rl_origin_book_info);
        coverView.setVisibility(View.VISIBLE);
        // A cover url is derived only for bookType 1; for any other type an empty url is passed to
        // the image loader.
        String coverUrlById = getCoverUrlById(this.bid, this.bookType);
        ImageLoader3.getInstance(getEvnetListener().getFromActivity()).loadImage(coverUrlById, coverView, ImageOptions.getInstance().getCoverOptions());
        bookTypeIcon.setVisibility(View.GONE);
        bookName.setText(this.title);
        // -1 means there is no comment figure: the tag text is cleared but the tag view stays,
        // unlike fans and rank, where both views are hidden. Because optLong returns 0 for a
        // missing key, a missing count shows as 0 rather than being hidden.
        if (this.commentCount == -1) {
            commentTag.setText("");
            commentNum.setVisibility(View.GONE);
        } else {
            commentTag.setText("书评");
            commentNum.setVisibility(View.VISIBLE);
            commentNum.setText(NumberFormatter.format(this.commentCount));
        }
        if (this.fansCount == -1) {
            fansTag.setVisibility(View.GONE);
            fansNum.setVisibility(View.GONE);
        } else {
            fansTag.setVisibility(View.VISIBLE);
            fansNum.setVisibility(View.VISIBLE);
            fansNum.setText(NumberFormatter.format(this.fansCount));
        }
        // The same rule as the counts above, applied to the int rank read with optInt.
        if (this.activeRank == -1) {
            rankTag.setVisibility(View.GONE);
            rankNum.setVisibility(View.GONE);
        } else {
            rankTag.setVisibility(View.VISIBLE);
            rankNum.setVisibility(View.VISIBLE);
            rankNum.setText(NumberFormatter.format(this.activeRank));
        }
        // The listener reads mQurl at click time, so a later parseData changes where the click
        // goes without rebinding.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String qurl = TopicCommentBookInfoCard.this.mQurl;
                // Only urls that URLCenter recognises are executed; others are ignored silently,
                // and a failure while executing is only printed.
                if (URLCenter.isMatchQURL(qurl)) {
                    try {
                        URLCenter.excuteURL(TopicCommentBookInfoCard.this.getEvnetListener().getFromActivity(), qurl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private String getCoverUrlById(long bookId, int type) {
        if (type == 1) {
            return Utility.getCoverUrl(bookId);
        }
        return "";
    }

    @Override
    public void attachView() {
        // The info block is forced visible every time before binding.
        View bookInfoView = ViewFinder.findView(getCardRootView(), R.id.ll_origin_book_info);
        bookInfoView.setVisibility(View.VISIBLE);
        attachBookInfoView(bookInfoView);
    }

    public long getBookId() {
        return this.bid;
    }

    public String getBookName() {
        return this.title;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.topic_comment_book_info;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // Null input fails the parse; every key is read with opt methods, so missing keys yield 0
        // or an empty string instead of throwing.
        if (json == null) {
            return false;
        }
        this.activeRank = json.optInt("activeRank");
        this.author = json.optString("author");
        this.mQurl = json.optString("qurl");
        this.category = json.optString("category");
        this.title = json.optString("title");
        this.bid = json.optLong("bid");
        this.fansCount = json.optLong("fansCount");
        this.active = json.optLong("active");
        this.commentCount = json.optLong("commentCount");
        this.mark = json.optLong("mark");
        this.bookType = json.optInt("bookType");
        return true;
    }
}
