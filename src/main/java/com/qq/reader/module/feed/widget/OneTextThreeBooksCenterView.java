/*
 * Card with a rounded background image, a title and a three-cover row, plus CenterCardData, the
 * bind model shared with OneTextLeftThreeBooksRightView. Construction inflates the layout and
 * caches the children. setViewData then loads the background through the image loader, sets or
 * clears the title and forwards the cover ids to HorThreeBooksView. CenterCardData is a
 * StatisticsItem whose collect adds its clId under "cl" to the statistics data set.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qq.reader.R;
import com.qq.reader.statistics.data.DataSet;
import com.qq.reader.view.RoundImageView;

import java.util.ArrayList;

import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.StatisticsItem;
import unnamed.ViewFinder;

/**
 * 背景图、标题和3本书封面的卡片
 */
public class OneTextThreeBooksCenterView extends ConstraintLayout implements DataBindableView<OneTextThreeBooksCenterView.CenterCardData> {
    public RoundImageView backgroundView;
    public TextView titleView;
    public HorThreeBooksView booksView;

    public OneTextThreeBooksCenterView(Context context) {
        this(context, null);
    }

    public OneTextThreeBooksCenterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns the background view that initView cached during construction.
     */
    public RoundImageView getIvBackground() {
        return backgroundView;
    }


    public OneTextThreeBooksCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.qr_one_text_three_books_center_view, this, true);
        initView();
    }

    public final void initView() {
        backgroundView = (RoundImageView) ViewFinder.find(this, R.id.iv_background);
        titleView = (TextView) ViewFinder.find(this, R.id.tv_title);
        booksView = (HorThreeBooksView) ViewFinder.find(this, R.id.rl_books);
    }

    @Override
    public void setViewData(CenterCardData data) {
        // Null data is ignored and the card keeps its previous content.
        if (data == null) {
            return;
        }
        ImageLoader3.getInstance(getContext()).loadImage(data.getImageUrl(), backgroundView, ImageOptions.getInstance().getDefaultOptions());
        // An empty title clears the previous text. This card never shows intro, even though the
        // data carries it.
        if (!TextUtils.isEmpty(data.getTitle())) {
            titleView.setText(data.getTitle());
        } else {
            titleView.setText("");
        }
        // A null cover list keeps the row's earlier covers; a list shorter than three hides the
        // row.
        if (data.getBookCovers() != null) {
            booksView.setBookCovers(data.getBookCovers());
        }
    }

    /**
     * Bind model filled through its setters; the two card views read it only through the getters.
     */
    public static class CenterCardData extends StatisticsItem {
        public String imageUrl; // 背景图
        public String title; // 标题
        public String intro; // 简介
        /**
         * Book ids as strings, not URLs; HorThreeBooksView parses each one with Long.valueOf,
         * builds the cover URL from it and uses only the first three.
         */
        public ArrayList<String> bookCovers;
        /**
         * Read only by collect, which reports it under the "cl" key.
         */
        public String clId;

        /**
         * Both ids go straight to StatisticsItem.
         */
        public CenterCardData(String productId, String dataid) {
            super(productId, dataid);
        }

        @Override
        public void collect(DataSet data) {
            // The parent's fields are written first, then "cl" is added to the same data set.
            super.collect(data);
            data.put2("cl", clId);
        }

        public ArrayList<String> getBookCovers() {
            return bookCovers;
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

        public void setBookCovers(ArrayList<String> bookCovers) {
            this.bookCovers = bookCovers;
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
