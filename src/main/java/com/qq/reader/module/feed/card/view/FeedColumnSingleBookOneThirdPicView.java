/*
 * Shows a card with a bold name, a description and a picture, fed from either a TextCard (type 5)
 * or a CarouselCard (type 6), and opens a URL when tapped. bindData reads the item at the card's
 * index from the matching list, fills the views and sets url, which the click listener from
 * initViews uses. For type 5 the picture URL comes from the item's text field and the link from
 * the card. For type 6 both come from the book item. The activity field is never assigned in this
 * class, so it must be set from outside for clicks to act.
 */
package com.qq.reader.module.feed.card.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;

import java.util.ArrayList;

import unnamed.ActionReporter;
import unnamed.BookItem;
import unnamed.CarouselCard;
import unnamed.CardBase;
import unnamed.CardView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.TextCard;
import unnamed.TextItem;

/**
 * 1/3封面卡片
 */
public class FeedColumnSingleBookOneThirdPicView extends LinearLayout implements CardView {

    public TextView nameView;
    public TextView desView;
    public ImageView picView;
    public Activity activity;
    public int kind;
    public String url;

    /**
     * Each list holds the last one bound for its card type; only the list matching the current
     * type is refreshed.
     */
    public ArrayList<TextItem> pinItems;
    public ArrayList<BookItem> bookItems;
    public String actionId;

    public FeedColumnSingleBookOneThirdPicView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.feed_column_single_book_one_third_pic_view, this, true);
        initViews();
    }

    public FeedColumnSingleBookOneThirdPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.feed_column_single_book_one_third_pic_view, this, true);
        initViews();
    }

    public final void initViews() {

        nameView = (TextView) findViewById(R.id.column_name);
        desView = (TextView) findViewById(R.id.column_des);
        picView = (ImageView) findViewById(R.id.column_pic);

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Needs both a url and an externally set activity; failures while executing the
                // url are swallowed, and this view reports only through ActionReporter.
                if (!TextUtils.isEmpty(url) && activity != null) {
                    try {
                        URLCenter.excuteURL(activity, url, null);
                    } catch (Exception ex) {
                    }
                    // actionTag
                    ActionReporter.report(actionId);
                    // Selected for 100 ms as a brief tap highlight.
                    setSelected(true);
                    postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            setSelected(false);
                        }
                    }, 100);
                }
            }
        });

    }

    /**
     * Bolds through the paint's fake-bold flag; null views are ignored.
     */
    public void setTextBold(TextView view) {
        if (view == null) {
            return;
        }
        TextPaint textPaint = view.getPaint();
        textPaint.setFakeBoldText(true);
    }

    @Override
    public void bindData(CardBase card) {
        if (card == null) {
            return;
        }

        kind = card.type;
        actionId = card.actionId;
        // Types other than 5 and 6 update only kind and actionId.
        if (kind == 5 || kind == 6) {

            if (kind == 5) {
                TextCard pcard = (TextCard)card;
                if (pcard == null) {
                    return;
                }

                pinItems = pcard.getItems();
                // The card-level url is set before the index check, so an out-of-range index still
                // leaves the card clickable.
                url = pcard.getUrl();
                int index = pcard.getIndex();
                if (pinItems != null && index < pinItems.size()) {
                    TextItem item = pinItems.get(index);

                    String name = item.name;
                    // Empty values are skipped, leaving whatever a previous bind put in the view.
                    if (!TextUtils.isEmpty(name)) {
                        nameView.setText(name);
                        setTextBold(nameView);
                    }
                    name = item.des;
                    if (!TextUtils.isEmpty(name)) {
                        desView.setText(name);
                    }

                    // The item's text field is used as the picture URL.
                    name = item.text;
                    if (!TextUtils.isEmpty(name)) {
                        ImageLoader3.with(getContext()).load(name, picView, ImageOptions.getInstance().build());
                    }
                }
            }

            if (kind == 6) {
                CarouselCard bCard = (CarouselCard)card;
                if (bCard == null) {
                    return;
                }

                bookItems = bCard.getItems();
                int index = bCard.getIndex();
                // For carousel cards the url is only replaced when an item is bound, so an
                // out-of-range index keeps the previous url.
                if (bookItems != null && index < bookItems.size()) {
                    BookItem item = bookItems.get(index);

                    String name = item.name;
                    if (!TextUtils.isEmpty(name)) {
                        nameView.setText(name);
                        setTextBold(nameView);
                    }
                    name = item.des;
                    if (!TextUtils.isEmpty(name)) {
                        desView.setText(name);
                    }

                    name = item.cover;
                    if (!TextUtils.isEmpty(name)) {
                        ImageLoader3.with(getContext()).load(name, picView, ImageOptions.getInstance().build());
                    }

                    url = item.url;
                }
            }
        }

    }

}
