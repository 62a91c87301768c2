/*
 * Builds the head of a feed column card, which holds event images and entrance rows. Both
 * constructors inflate the same layout into this RelativeLayout and then call initViews. initViews
 * looks up the layout's containers and images. It keeps only the event container, the
 * four-entrance and five-entrance containers and the event padding view in public fields, where
 * callers can reach them.
 */
package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qq.reader.R;

import java.util.ArrayList;

public class FeedColumnByPassEntranceHeadView extends RelativeLayout {

    public RelativeLayout eventContainer;
    public RelativeLayout fourEntranceContainer;
    public RelativeLayout fiveEntranceContainer;
    public View eventPadding;

    /**
     * Holds a title and a url for one entrance, with no behaviour of its own.
     */
    public static class EntranceInfo{//实体信息
        public String title;
        public String url;
    }

    public FeedColumnByPassEntranceHeadView(Context context) {
        super(context);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // The layout is attached directly to this view, so initViews can find its children by id.
        LayoutInflater.from(context).inflate(R.layout.feed_column_bypass_entrance_card_layout, this, true);
        initViews();
    }

    /**
     * Must run after inflation, since every lookup reads a child of the inflated layout. The
     * remaining lookups live only in locals, so only the four fields stay reachable after this
     * method returns.
     */
    public final void initViews() {
        LinearLayout content = findViewById(R.id.content_container);
        eventContainer = findViewById(R.id.event_container);
        fourEntranceContainer = findViewById(R.id.feed_column_four_entrance_container);
        fiveEntranceContainer = findViewById(R.id.feed_column_five_entrance_container);

        ImageView background = findViewById(R.id.background_iv);

        ImageView event1 = findViewById(R.id.event_1_iv);

        LinearLayout event2TopContainer = findViewById(R.id.event_2_layout);

        ImageView event21 = findViewById(R.id.event_21_iv);
        ImageView event22 = findViewById(R.id.event_22_iv);

        LinearLayout event3Container = findViewById(R.id.event_3_layout);
        ImageView event31 = findViewById(R.id.event_31_iv);
        ImageView event32 = findViewById(R.id.event_32_iv);
        ImageView event33 = findViewById(R.id.event_33_iv);


        eventPadding = findViewById(R.id.event_padding);
    }

    /**
     * Same setup as the single-argument constructor; this is the form Android uses when the view
     * is inflated from XML with attributes.
     */
    public FeedColumnByPassEntranceHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.feed_column_bypass_entrance_card_layout, this, true);
        initViews();
    }
}
