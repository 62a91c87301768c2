/*
 * Entrance card that shows a category title and a book count, and opens the entry's URL when its
 * content area is tapped. Each constructor inflates the same layout. setViewData fills the labels
 * from an EntranceData record and installs the click handler. The handler reads eventListener at
 * click time, because the listener supplies the activity that runs the URL.
 */
package com.qq.reader.module.bookstore.secondpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.component.logger.Logger;

import unnamed.CardEventListener;
import unnamed.DataBindableView;
import unnamed.NumberFormatter;
import unnamed.StatisticsItem;
import unnamed.ViewFinder;

public class EntranceOneCardView extends LinearLayout implements DataBindableView<EntranceOneCardView.EntranceData> {
    /**
     * Read when the content area is tapped; while it is null, taps do nothing.
     */
    public CardEventListener eventListener;

    /**
     * The fields start at zero and empty strings, so an unfilled record shows an empty title and a
     * zero count.
     */
    public static class EntranceData extends StatisticsItem {
        public int count = 0;
        public String title = "";
        public String url = "";

        public EntranceData(String typeName, String layout) {
            super(typeName, layout);
        }

        public static String getTitle(EntranceData data) {
            return data.title;
        }

        public static int getCount(EntranceData data) {
            return data.count;
        }

        public static String getUrl(EntranceData data) {
            return data.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    public void setEventListener(CardEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public EntranceOneCardView(Context context) {
        super(context);
        init(context);
    }

    public EntranceOneCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EntranceOneCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // View.inflate with this view as root attaches the layout's children to this LinearLayout.
        View.inflate(context, R.layout.finish_book_classify_entrance_layout, this);
    }

    @Override
    public void setViewData(final EntranceData data) {
        // Child views are looked up again on every bind instead of being cached.
        TextView tv_title = (TextView) ViewFinder.find(this, R.id.tv_title);
        TextView tv_count = (TextView) ViewFinder.find(this, R.id.tv_count);
        tv_title.setText(EntranceData.getTitle(data));
        // The count is run through NumberFormatter, then wrapped in a fixed prefix and suffix.
        tv_count.setText("共" + NumberFormatter.format(EntranceData.getCount(data)) + "册");
        // A new listener is set on each bind and captures that bind's record, so a tap always
        // opens the URL of the most recently bound data.
        ViewFinder.find(this, R.id.ll_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from running the URL is logged and not propagated, so a bad URL
                // does not end the click with a crash.
                try {
                    if (EntranceOneCardView.this.eventListener != null) {
                        URLCenter.excuteURL(EntranceOneCardView.this.eventListener.getFromActivity(), EntranceData.getUrl(data));
                    }
                } catch (Exception e) {
                    Logger.e("Error", e.getMessage());
                }
            }
        });
    }
}
