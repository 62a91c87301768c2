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
     * Stays -1 until parsed; afterwards a missing "bid" key reads as 0.
     */
    private long bid = -1;
    private int bookType;
    private String category;
    private long commentCount;
    private long fansCount;
    private String mQurl;
    private long mark;
    /**
     * Stays null unless the four-argument constructor supplies it.
     */
    private Bundle stasticsBundle = null;
    private String title = null;

    public TopicCommentBookInfoCard(NativeBasePage nativeBasePage, String str, Bundle bundle, int i) {
        super(nativeBasePage, str, i);
        setCardId(str);
        this.stasticsBundle = bundle;
    }

    public TopicCommentBookInfoCard(NativeBasePage nativeBasePage, String str, int i) {
        super(nativeBasePage, str, i);
        setCardId(str);
    }

    private void attachBookInfoView(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_book_cover);
        TextView textView = (TextView) view.findViewById(R.id.tv_book_name);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_book_comment_tag);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_book_comment_num);
        TextView textView4 = (TextView) view.findViewById(R.id.tv_book_fans_tag);
        TextView textView5 = (TextView) view.findViewById(R.id.tv_book_fans_num);
        TextView textView6 = (TextView) view.findViewById(R.id.tv_book_rank_tag);
        TextView textView7 = (TextView) view.findViewById(R.id.tv_book_rank_num);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.comment_book_type_icon);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_origin_book_info);
        imageView.setVisibility(View.VISIBLE);
        String coverUrlById = getCoverUrlById(this.bid, this.bookType);
        ImageLoader3.getInstance(getEvnetListener().getFromActivity()).loadImage(coverUrlById, imageView, ImageOptions.getInstance().getCoverOptions());
        // The book-type icon is always hidden, whatever bookType holds.
        imageView2.setVisibility(View.GONE);
        textView.setText(this.title);
        // optLong and optInt return 0 for a missing key, so these rows hide only when the payload
        // explicitly sends -1; absent counts show as 0.
        if (this.commentCount == -1) {
            // Only the label text is cleared here; the label view stays visible, unlike the fans
            // and rank rows, where both views are hidden.
            textView2.setText("");
            textView3.setVisibility(View.GONE);
        } else {
            textView2.setText("书评");
            textView3.setVisibility(View.VISIBLE);
            textView3.setText(NumberFormatter.format(this.commentCount));
        }
        if (this.fansCount == -1) {
            textView4.setVisibility(View.GONE);
            textView5.setVisibility(View.GONE);
        } else {
            textView4.setVisibility(View.VISIBLE);
            textView5.setVisibility(View.VISIBLE);
            textView5.setText(NumberFormatter.format(this.fansCount));
        }
        if (this.activeRank == -1) {
            textView6.setVisibility(View.GONE);
            textView7.setVisibility(View.GONE);
        } else {
            textView6.setVisibility(View.VISIBLE);
            textView7.setVisibility(View.VISIBLE);
            textView7.setText(NumberFormatter.format(this.activeRank));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = TopicCommentBookInfoCard.this.mQurl;
                // A qurl that URLCenter does not recognise, including the empty string from a
                // missing key, makes the click do nothing. Errors while executing it are printed,
                // not rethrown.
                if (URLCenter.isMatchQURL(str)) {
                    try {
                        URLCenter.excuteURL(TopicCommentBookInfoCard.this.getEvnetListener().getFromActivity(), str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Only bookType 1 gets a cover URL derived from the bid; every other type yields an empty
     * string.
     */
    private String getCoverUrlById(long j, int i) {
        if (i == 1) {
            return Utility.getCoverUrl(j);
        }
        return "";
    }

    @Override
    public void attachView() {
        // Shown on every attach; all fields are rebound from the most recent parse.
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
    public boolean parseData(JSONObject jSONObject) throws Exception {
        // A null payload rejects the card. Otherwise absent keys take the opt defaults, 0 or the
        // empty string, and parsing always succeeds.
        if (jSONObject == null) {
            return false;
        }
        this.activeRank = jSONObject.optInt("activeRank");
        this.author = jSONObject.optString("author");
        this.mQurl = jSONObject.optString("qurl");
        this.category = jSONObject.optString("category");
        this.title = jSONObject.optString("title");
        this.bid = jSONObject.optLong("bid");
        this.fansCount = jSONObject.optLong("fansCount");
        this.active = jSONObject.optLong("active");
        this.commentCount = jSONObject.optLong("commentCount");
        this.mark = jSONObject.optLong("mark");
        this.bookType = jSONObject.optInt("bookType");
        return true;
    }
}
