/*
 * Shows one book item from a HalfPicCard as a card with a bold name, a description and a picture,
 * and opens the item's URL when tapped. initViews finds the three views once and installs the
 * click listener. bindData then picks the item at the card's index, fills the views and stores the
 * item's url for that listener. Clicks only act after setActivity has supplied an Activity and a
 * url has been bound.
 */
package com.qq.reader.module.feed.card.view;
import unnamed.ReaderApplication;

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
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActionReporter;
import unnamed.BookItem;
import unnamed.CardBase;
import unnamed.CardView;
import unnamed.HalfPicCard;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;

/**
 *半封面卡片
 */
public class FeedColumnSingleBookOneHalfPicView extends LinearLayout implements CardView {

    public TextView nameView;
    public TextView desView;
    /**
     * Fixed to the column_pic view in initViews and reused by every bind.
     */
    public ImageView coverView;
    public Activity activity;
    public int kind;
    public String url;
    public ArrayList<BookItem> items;
    public String actionId;

    public FeedColumnSingleBookOneHalfPicView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.feed_column_single_book_one_half_pic_view, this, true);
        initViews();
    }

    public FeedColumnSingleBookOneHalfPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.feed_column_single_book_one_half_pic_view, this, true);
        initViews();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void initViews() {

        nameView = (TextView) findViewById(R.id.column_name);
        desView = (TextView) findViewById(R.id.column_des);
        coverView = (ImageView) findViewById(R.id.column_pic);

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both a bound url and an Activity from setActivity are required; a failure while
                // executing the url is swallowed, so the stat event, action report and highlight
                // still run.
                if (!TextUtils.isEmpty(url) && activity != null) {
                    try {
                        URLCenter.excuteURL(activity, url, null);
                    }catch (Exception ex){
                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The preference is turned into a string for the stat map, which also carries
                    // the card's actionId.
                    map.put("pre", "" + Config.Settings.getPreference(ReaderApplication.getContext()));
                    map.put("actionid", actionId);
                    RDM.stat("event_D243", map, ReaderApplication.getContext());
                    // actionTag
                    ActionReporter.report(actionId);
                    // A 100 ms selected state gives the tap a brief visual highlight.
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
        // Only type 10 cards are bound; kind and actionId are updated for any type, but the views
        // and url stay as they were.
        if (kind == 10) {
            HalfPicCard bCard = (HalfPicCard)card;

            if (bCard == null) {
                return;
            }

            items = bCard.getItems();
            int index = bCard.getIndex();
            // An index at or beyond the list size skips binding entirely, leaving the previous url
            // in place.
            if (items != null && index < items.size()) {
                BookItem item = items.get(index);

                String name = item.name;
                // Empty values leave the view's current text or image untouched, so a reused view
                // can keep content from an earlier item.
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
                    ImageLoader3.with(getContext()).load(name, coverView, ImageOptions.getInstance().build());
                }

                url = item.url;
            }
        }

    }

}
