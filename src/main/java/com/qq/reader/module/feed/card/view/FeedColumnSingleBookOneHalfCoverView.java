/*
 * Shows one book from a column feed card as a name, description, date and cover, and opens the
 * column's jump URL for that book when tapped. setCardData fills the views and stores jumpUrl,
 * statId and bookId, which the click listener from initView later reads. A click does nothing
 * unless jumpUrl is non-empty and activity has been set. Otherwise it opens the URL, reports
 * statId and marks the view selected for 100 ms.
 */
package com.qq.reader.module.feed.card.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;

import java.util.ArrayList;

import unnamed.CardBase;
import unnamed.ClickStatistics;
import unnamed.ColumnCard;
import unnamed.FeedCardView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.StringPair2;

public class FeedColumnSingleBookOneHalfCoverView extends LinearLayout implements FeedCardView {
    public int type;
    public TextView nameView;
    public TextView desView;
    public ImageView coverView;
    public TextView dateView;
    public Activity activity;
    public String statId;
    public String jumpUrl;
    public String bookId;
    public String date;
    public ArrayList<StringPair2> books;
    public ArrayList<String> bookIds;

    public FeedColumnSingleBookOneHalfCoverView(Context context) {
        super(context);
        // Passing true attaches the inflated children to this layout, so the findViewById calls in
        // initView can find them; inflation must come first.
        LayoutInflater.from(context).inflate(R.layout.feed_column_single_book_one_half_cover_view, this, true);
        initView();
    }

    public FeedColumnSingleBookOneHalfCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.feed_column_single_book_one_half_cover_view, this, true);
        initView();

    }

    public final void initView() {
        nameView = (TextView) findViewById(R.id.column_name);
        desView = (TextView) findViewById(R.id.column_des);
        coverView = (ImageView) findViewById(R.id.column_cover);
        dateView = (TextView) findViewById(R.id.column_date);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(jumpUrl) && activity != null) {

                    try {

                        String fullUrl = jumpUrl;
                        String bookid = bookId;
                        // With jumpUrl "x" and bookId "123" this gives "x?bids=123"; if
                        // setCardData has not yet set bookId, the suffix is "bids=null".
                        fullUrl += ("?bids=" + bookid);
                        URLCenter.excuteURL(activity, fullUrl, null);
                    } catch (Exception e) {
                    }
                    // Because the URL exception is swallowed, the click is reported even when
                    // opening the URL fails.
                    ClickStatistics.report(statId);

                    // briefly show the pressed state
                    FeedColumnSingleBookOneHalfCoverView.this.setSelected(true);
                    // The view is selected, then deselected 100 ms later on the UI thread.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FeedColumnSingleBookOneHalfCoverView.this.setSelected(false);
                        }
                    }, 100);
                }
            }
        });
    }

    public void setTextBold(TextView view) {
        if (view == null) return;
        view.getPaint().setFakeBoldText(true);
    }

    @Override
    public void setCardData(CardBase card) {

        if (card==null){
            return;
        }
        type = card.type;
        statId = card.statId;
        // Only type 2 cards are cast to ColumnCard. Other types update just type and statId, so
        // earlier text, cover and jump data stay in place.
        if (type != 2) return;
        ColumnCard column = (ColumnCard) card;
        if (column != null) {
            books = column.getBooks();
            jumpUrl = column.getJumpUrl();
            date = column.getDate();
            bookIds = column.getBookIds();
            int position = column.getPosition();
            int coverPosition = column.getCoverPosition();
            // Only the upper bound of position is checked against the list size.
            if (books != null && position < books.size()) {
                StringPair2 stap = books.get(position);
                String name_s = stap.first;
                // Empty name or description fields leave the previous text unchanged, not cleared.
                if (!TextUtils.isEmpty(name_s)){
                    nameView.setText(name_s);
                    setTextBold(nameView);
                }
                String des_s = stap.second;
                if (!TextUtils.isEmpty(des_s)){
                    desView.setText(des_s);
                }
            }
            if (!TextUtils.isEmpty(date)){
            dateView.setText(date);
        }
            // bookId is only updated when coverPosition is within bookIds. Long.valueOf needs a
            // numeric id string to build the cover URL.
            if (bookIds != null && coverPosition < bookIds.size()){
                bookId = bookIds.get(coverPosition);
                ImageLoader3.with(getContext()).load(Utility.getCoverUrl(Long.valueOf(bookId)), coverView, ImageOptions.getInstance().getCoverOptions());
            }
        }
    }

}
