/*
 * Card with a large picture and optional title and intro text, plus BigPicCardData, the model it
 * binds. Construction inflates the layout and looks up the three child views. setViewData loads
 * the picture through the image loader and shows each text only when it has content.
 * BigPicCardData is a StatisticsItem whose collect adds clId under "cl".
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.statistics.data.DataSet;

import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.StatisticsItem;

public class SingleTextAboveBigPicView extends RelativeLayout implements DataBindableView<SingleTextAboveBigPicView.BigPicCardData> {
    public ImageView bigPicView;
    public TextView titleView;
    public TextView introView;

    public SingleTextAboveBigPicView(Context context) {
        this(context, null);
    }

    public SingleTextAboveBigPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTextAboveBigPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.qr_card_layout_single_title_above_bigpic, this, true);
        initView();
    }

    public final void initView() {
        // findViewById returns null when the layout lacks an id; setViewData checks all three
        // views before using them.
        bigPicView = (ImageView) this.findViewById(R.id.iv_bigpic);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        introView = (TextView) this.findViewById(R.id.tv_intro);
    }

    @Override
    public void setViewData(BigPicCardData data) {
        if (data == null) {
            return;
        }
        // If any of the three views is missing, the whole bind is skipped, picture included.
        if (bigPicView != null && titleView != null && introView != null) {
            ImageLoader3.getInstance(getContext()).loadImage(data.getImageUrl(), bigPicView, ImageOptions.getInstance().getDefaultOptions());
            // Unlike the book cards, an empty text here hides its view with GONE, which also
            // removes it from layout, instead of clearing it; a later non-empty value makes it
            // visible again.
            if (!TextUtils.isEmpty(data.getTitle())) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(data.getTitle());
            } else {
                titleView.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(data.getIntro())) {
                introView.setVisibility(VISIBLE);
                introView.setText(data.getIntro());
            } else {
                introView.setVisibility(GONE);
            }
        }
    }

    /**
     * Bind model for this card; the view reads it only through the getters.
     */
    public static class BigPicCardData extends StatisticsItem {
        public String imageUrl; // 大图的图片地址
        public String title;  // 标题
        public String intro;   // 简介
        public String clId;

        public BigPicCardData(String productId, String dataid) {
            super(productId, dataid);
        }

        @Override
        public void collect(DataSet data) {
            // The parent's statistics fields are written first, then clId under "cl", passed to
            // put2 as is even when null.
            super.collect(data);
            data.put2("cl", clId);
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIntro() {
            return intro;
        }

        public String getTitle() {
            return title;
        }

        public void setClId(String clId) {
            this.clId = clId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
