/*
 * Header view that inflates a layout holding one background image and fills it from a
 * BigPicTitleData. setViewData loads the data's image URL into that image. BigPicTitleData also
 * carries a click code, which collect adds to the statistics after the fields its parent gathers.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.reader.R;
import com.qq.reader.statistics.data.DataSet;

import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.StatisticsItem;

public class BigPicTitleInnerTopView extends RelativeLayout implements DataBindableView<BigPicTitleInnerTopView.BigPicTitleData> {
    public ImageView backgroundView;

    public BigPicTitleInnerTopView(Context context) {
        this(context, null);
    }

    public BigPicTitleInnerTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the layout is inflated and the image view looked up
     * once, whichever constructor is used.
     */
    public BigPicTitleInnerTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.qr_card_layout_bigpic_title_inner_top_view, this, true);
        initView();
    }

    public final void initView() {
        backgroundView = (ImageView) findViewById(R.id.iv_background);
    }

    @Override
    public void setViewData(BigPicTitleData viewData) {
        // Null data, or a layout without the image view, leaves the view unchanged.
        if (viewData == null) {
            return;
        }
        if (backgroundView == null) {
            return;
        }
        ImageLoader3 imageLoader = ImageLoader3.getInstance(getContext());
        imageLoader.loadImage(viewData.getImageUrl(), backgroundView, ImageOptions.getInstance().getDefaultOptions());
    }

    public static class BigPicTitleData extends StatisticsItem {
        public String imageUrl;
        public String clickCode;

        /**
         * pdt and pdid are passed straight on to StatisticsItem.
         */
        public BigPicTitleData(String pdt, String pdid) {
            super(pdt, pdid);
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void collect(DataSet dataSet) {
            super.collect(dataSet);
            // The click code is reported under the key "cl".
            dataSet.put2("cl", clickCode);
        }

        public void setClickCode(String clickCode) {
            this.clickCode = clickCode;
        }
    }

}
