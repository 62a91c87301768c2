/*
 * Shows one book item from a GodCard as a card with a name, description, tip and one of two image
 * views, and opens the item's URL when tapped. bindData picks the item at the card's index and
 * fills the text views. It shows the cover view when the item has cover ids and the icon view
 * otherwise, and stores the item's url for the click listener set up in initViews. The click only
 * acts once setActivity has supplied an Activity and a url has been bound. The index field keeps a
 * rotation position across bindData calls, so repeated binds can step through an item's cover ids.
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
import com.qq.reader.common.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActionReporter;
import unnamed.BookItem;
import unnamed.CardView;
import unnamed.GodCard;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.CardBase;

/**
 * God半封面卡片
 */
public class FeedColumnSingleBookOneHalfPicGodView extends LinearLayout implements CardView {

    public TextView nameView;
    public TextView desView;
    public TextView tipView;
    public ImageView coverView;
    public Activity activity;
    public int kind;
    public String url;
    public ArrayList<BookItem> items;
    public String actionId;
    /**
     * Rotation position for nextIndex; -1 means no cover id has been picked yet.
     */
    public int index = -1;

    // Cycles through the cover ids, starting at 0 on the first call
    public final int nextIndex(int length) {
        // With length 3 successive calls return 0, 1, 2, 0, 1; if the stored index is already at
        // or past a smaller length, the next call wraps to 0.
        if (index < 0) {
            index = 0;
        } else {
            index++;
            if (index >= length) {
                index = 0;
            }
        }
        return index;
    }

    public FeedColumnSingleBookOneHalfPicGodView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.feed_column_single_book_one_half_cover_god_view, this, true);
        initViews();
    }

    public FeedColumnSingleBookOneHalfPicGodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.feed_column_single_book_one_half_cover_god_view, this, true);
        initViews();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void initViews() {

        nameView = (TextView) findViewById(R.id.column_name);
        desView = (TextView) findViewById(R.id.column_des);
        tipView = (TextView) findViewById(R.id.column_tip);

        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks do nothing until both a url has been bound and setActivity has been
                // called; a failure while executing the url is swallowed, so the reports and
                // highlight below still run.
                if (!TextUtils.isEmpty(url) && activity != null) {
                    try {
                        URLCenter.excuteURL(activity, url, null);
                    }catch (Exception ex){}

                    // actionTag
                    ActionReporter.report(actionId);
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The preference value is concatenated into a string so it fits the string map
                    // sent with the stat event.
                    map.put("pre", "" + Config.Settings.getPreference(ReaderApplication.getContext()));
                    map.put("actionid", actionId);
                    RDM.stat("event_D243", map, ReaderApplication.getContext());
                    // Selects the view and clears it 100 ms later, giving a short pressed
                    // highlight after the tap.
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
     * Bolds through the paint's fake-bold flag, so no bold typeface is needed; null views are
     * ignored.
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

        // Only cards whose type is 7 are bound; any other type still updates kind and actionId but
        // leaves the views and url as they were.
        if (kind == 7) {
            GodCard bCard = (GodCard)card;
            if (bCard == null) {
                return;
            }

            items = bCard.getItems();
            // This local index is the card's item position and shadows the field used by
            // nextIndex.
            int index = bCard.getIndex();
            if (items != null && index < items.size()) {
                BookItem item = items.get(index);

                String name = item.name;
                // Empty strings skip the update, so a reused view keeps its earlier name,
                // description or tip.
                if (!TextUtils.isEmpty(name)) {
                    nameView.setText(name);
                    setTextBold(nameView);
                }
                name = item.des;
                if (!TextUtils.isEmpty(name)) {
                    desView.setText(name);
                }

                name = item.tip;
                if (!TextUtils.isEmpty(name)) {
                    tipView.setText(name);
                }

                // Hides the image view shown by the previous bind, since this bind may pick the
                // other of the two views.
                if (coverView != null) {
                    coverView.setVisibility(GONE);
                }

                List<Long> coverIds = item.coverIds;
                if (coverIds != null && coverIds.size() > 0) {
                    coverView = (ImageView) findViewById(R.id.column_cover);
                    name = item.cover;
                    // An explicit cover URL wins over the id list; otherwise the next id in
                    // rotation becomes the URL, so binding an item with ids [a, b] three times
                    // shows a, then b, then a.
                    if (!TextUtils.isEmpty(name)) {
                        ImageLoader3.with(getContext()).load(name, coverView, ImageOptions.getInstance().build());
                    } else {
                        ImageLoader3.with(getContext()).load(Utility.getCoverUrl(coverIds.get(nextIndex(coverIds.size()))), coverView, ImageOptions.getInstance().build());
                    }
                } else {
                    // Without cover ids the icon view is used, and it only loads an image if the
                    // item has a cover URL.
                    coverView = (ImageView) findViewById(R.id.column_icon);
                    name = item.cover;
                    if (!TextUtils.isEmpty(name)) {
                        ImageLoader3.with(getContext()).load(name, coverView, ImageOptions.getInstance().build());
                    }
                }
                coverView.setVisibility(VISIBLE);

                // Read by the click listener; replaced only when an item was actually bound.
                url = item.url;
            }
        }
    }

}
