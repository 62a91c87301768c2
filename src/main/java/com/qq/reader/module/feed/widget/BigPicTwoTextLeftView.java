/*
 * Image with a title and an intro line, filled either from an image URL through the image loader
 * or from a ready Drawable. Both setContent forms share one text rule: a non-empty title or intro
 * is shown, and an empty or null one is set to GONE so it takes no space.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;

public class BigPicTwoTextLeftView extends RelativeLayout {
    public ImageView backgroundView;
    public TextView titleView;
    public TextView introView;

    public BigPicTwoTextLeftView(Context context) {
        this(context, null);
    }

    public BigPicTwoTextLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, inflating the layout into this view and looking up its three
     * child views.
     */
    public BigPicTwoTextLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.qr_big_pic_two_text_left_view, this, true);
        initView();
    }

    public final void initView() {
        backgroundView = (ImageView) findViewById(R.id.iv_background);
        titleView = (TextView) findViewById(R.id.tv_title);
        introView = (TextView) findViewById(R.id.tv_intro);
    }

    public void setContent(String imageUrl, String title, String intro) {
        // If any of the three children is missing from the layout, nothing is changed, not even
        // the image.
        if (backgroundView == null || titleView == null || introView == null) {
            return;
        }
        ImageLoader3 imageLoader = ImageLoader3.with(getContext());
        // The URL is handed to the loader with default options, and loading and any failure are
        // left to the loader.
        imageLoader.load(imageUrl, backgroundView, ImageOptions.getInstance().getDefaultOptions());
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(intro)) {
            introView.setVisibility(VISIBLE);
            introView.setText(intro);
        } else {
            introView.setVisibility(GONE);
        }
    }

    public void setContent(Drawable image, String title, String intro) {
        if (backgroundView == null || titleView == null || introView == null) {
            return;
        }
        // The drawable is set directly, so no loading is needed, and a null drawable clears the
        // image.
        backgroundView.setImageDrawable(image);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(intro)) {
            introView.setVisibility(VISIBLE);
            introView.setText(intro);
        } else {
            introView.setVisibility(GONE);
        }
    }
}
