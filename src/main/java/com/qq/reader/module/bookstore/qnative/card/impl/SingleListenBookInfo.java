/*
 * A self-inflating row view that shows an audio book's cover, title, anchor and summary. The
 * constructor inflates the layout into this view and caches the children through initViews.
 * setBookInfo then fills the cached views from a BookItem each time it is called.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.BookItem;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;

public class SingleListenBookInfo extends RelativeLayout {

    public ImageView coverImage;
    public TextView title;
    public TextView anchor;
    public TextView content;
    public View advDivider;

    public SingleListenBookInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view first so that initViews can find the children.
        LayoutInflater.from(context).inflate(R.layout.single_bookitem_listen_layout, this, true);
        initViews();
    }

    public void setBookInfo(BookItem bookInfo) {
        title.setText(bookInfo.getTitle());
        content.setText(bookInfo.getContent());
        anchor.setText(bookInfo.getAnchor());
        // The cover loads asynchronously with the shared cover options; the text fields are set at
        // once.
        ImageLoader3.getInstance(getContext()).loadImage(bookInfo.getCoverUrl(), coverImage, ImageOptions.getInstance().getCoverOptions());
    }

    public final void initViews() {
        coverImage = findViewById(R.id.concept_cover_img);
        title = findViewById(R.id.concept_title);
        anchor = findViewById(R.id.concept_anchor);
        content = findViewById(R.id.concept_content);
        advDivider = findViewById(R.id.localstore_adv_divider);
    }
}
