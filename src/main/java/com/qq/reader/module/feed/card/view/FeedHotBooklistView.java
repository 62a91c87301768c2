/*
 * Shows one book list entry as a row of cover image, title, intro text and an optional divider.
 * initViews caches the child references in public fields after inflation.
 * setBookCollectListItemData fills them from a FeedBookListItem, and setDividerVisible toggles the
 * divider.
 */
package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.FeedBookListItem;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;

public class FeedHotBooklistView extends LinearLayout {

    public TextView titleView;
    public TextView contentView;
    public ImageView coverImage;
    public View dividerView;

    /**
     * This is the only constructor, so the view is created from XML or with explicit attributes.
     */
    public FeedHotBooklistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.concept_feedhotbooklistview, this, true);

        // Must follow inflation, or findViewById returns null and every later setter fails.
        initViews();
    }

    public void setBookCollectListItemData(FeedBookListItem item) {
        ImageLoader3.with(getContext()).load(item.getImage(), coverImage,
                ImageOptions.getInstance().getDefaultOptions());

        titleView.setText(item.getTitle());
        contentView.setText(item.getIntro());
    }

    public void setDividerVisible(boolean visible) {
        if(visible) {
            dividerView.setVisibility(VISIBLE);
        } else {
            // Uses GONE rather than INVISIBLE, so a hidden divider takes no space.
            dividerView.setVisibility(GONE);
        }
    }

    public final void initViews() {
        coverImage = findViewById(R.id.concept_cover_img);
        titleView = findViewById(R.id.concept_title);
        contentView = findViewById(R.id.concept_content);
        dividerView = findViewById(R.id.concept_divider);
    }
}
