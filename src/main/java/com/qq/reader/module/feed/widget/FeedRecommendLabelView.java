/*
 * Shows a label card: a name, an intro and a row of book covers handed to HorThreeBooksView.
 * LabelItem carries the card's data along with the statistics fields it inherits from
 * StatisticsItem. setViewData copies the title, intro and cover list from a LabelItem into the
 * inflated views.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import java.util.ArrayList;

import unnamed.DataBindableView;
import unnamed.StatisticsItem;

public class FeedRecommendLabelView extends LinearLayout implements DataBindableView<FeedRecommendLabelView.LabelItem> {

    public static class LabelItem extends StatisticsItem {
        public ArrayList<String> bookCovers;
        public String title;
        public String intro;
        public String pageUrl;
        public String targetId;
        public String extraInfo;

        public LabelItem(String origin, String dt) {
            super(origin, dt);
        }

        public ArrayList<String> getBookCovers() {
            return bookCovers;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public void setBookCovers2(ArrayList<String> bookCovers) {
            this.bookCovers = bookCovers;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        /**
         * Besides storing the id, this marks the item for statistics: origin becomes the target id
         * and dt becomes "jump", replacing the values given to the constructor.
         */
        public void setTargetId(String targetId) {
            this.targetId = targetId;
            setOrigin(targetId);
            setDt("jump");
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }

    public FeedRecommendLabelView(Context context) {
        super(context);
        init(context);
    }

    public FeedRecommendLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FeedRecommendLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * View.inflate with this as root attaches the layout's children to this view. Every
     * constructor calls it, so the ids used in setViewData exist.
     */
    public final void init(Context context) {
        View.inflate(context, R.layout.feed_recommend_label_item, this);
    }

    /**
     * data must not be null. Title and intro are set as given, and the cover list goes straight to
     * HorThreeBooksView.
     */
    @Override
    public void setViewData(LabelItem data) {
        TextView labelName = (TextView) findViewById(R.id.tv_label_name);
        TextView tagIntro = (TextView) findViewById(R.id.tv_tag_intro);
        labelName.setText(data.getTitle());
        tagIntro.setText(data.getIntro());
        HorThreeBooksView booksView = (HorThreeBooksView) findViewById(R.id.rl_books);
        booksView.setBookCovers(data.getBookCovers());
    }
}
