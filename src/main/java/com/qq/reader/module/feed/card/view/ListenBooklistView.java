/*
 * Booklist row that inflates a cover, title, content and divider, then fills them from a
 * ListenBooklistItem, loading the cover through ImageLoader3.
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

import unnamed.ListenBooklistItem;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;

/**
 * 书单item，展示封面、标题和内容
 */
public class ListenBooklistView extends LinearLayout {
    public TextView titleView;
    public TextView contentView;
    public ImageView coverView;
    public View dividerView;

    public ListenBooklistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.concept_feedhotbooklistview, this, true);
        // The layout is attached to this view first, so the lookups in bindViews can find its
        // children.
        bindViews();
    }

    /**
     * 设置数据
     */
    public void setBookCollectListItemData(ListenBooklistItem data) {
        // The cover loads with the default image options, while title and content are set
        // directly.
        ImageLoader3.with(getContext()).loadImage(data.getCoverUrl(), coverView, ImageOptions.getInstance().getDefaultOptions());
        titleView.setText(data.getTitle());
        contentView.setText(data.getContent());
    }

    /**
     * 设置底部分割线显示
     */
    public void setDividerVisible(boolean visible) {
        // Hiding uses GONE rather than INVISIBLE, so the divider also gives up its space.
        if (visible) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }
    }

    /**
     * 初始化view
     */
    public final void bindViews() {
        coverView = (ImageView)findViewById(R.id.concept_cover_img);
        titleView = (TextView)findViewById(R.id.concept_title);
        contentView = (TextView)findViewById(R.id.concept_content);
        dividerView = findViewById(R.id.concept_divider);
    }
}
