/*
 * Topic card showing a title bar with more-text, an introduction and an image, all read from a
 * MasterTopicData record. Each constructor inflates the same layout into this frame, and
 * setViewData then fills the title bar, the text and the image. MasterTopicData is also a
 * statistics item: two of its setters write the inherited origin and dt fields instead of card
 * fields.
 */
package com.qq.reader.module.bookstore.secondpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.impl.CardTitle;

import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.StatisticsItem;
import unnamed.ViewFinder;

public class MasterTopicCardView extends FrameLayout implements DataBindableView<MasterTopicCardView.MasterTopicData> {

    /**
     * setViewData reads only the title, moreText, introduction and imageUrl fields. The summary,
     * and anything passed to setLabel or setIndex, never reaches the view.
     */
    public static class MasterTopicData extends StatisticsItem {
        public String imageUrl;
        public String introduction;
        public String moreText;
        public String summary;
        public String title;

        /**
         * Both arguments go straight to the statistics item constructor.
         */
        public MasterTopicData(String placeholder, String placeholderCount) {
            super(placeholder, placeholderCount);
        }

        public static String getTitle(MasterTopicData data) {
            return data.title;
        }

        public static String getMoreText(MasterTopicData data) {
            return data.moreText;
        }

        public static String getIntroduction(MasterTopicData data) {
            return data.introduction;
        }

        public static String getImageUrl(MasterTopicData data) {
            return data.imageUrl;
        }

        public String getSummary() {
            return this.summary;
        }

        /** The card's more-link goes into the statistics origin, its more type into dt. */
        public void setPlaceholder(String placeholder) {
            this.origin = placeholder;
        }

        /**
         * The int is stored as its decimal string; for example, 3 becomes "3".
         */
        public void setPlaceholderCount(int placeholderCount) {
            this.dt = String.valueOf(placeholderCount);
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setMoreText(String moreText) {
            this.moreText = moreText;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        // Accepted but not stored
        public void setLabel(String label) {}

        // Accepted but not stored
        public void setIndex(int index) {}
    }

    public MasterTopicCardView(Context context) {
        super(context);
        init(context);
    }

    public MasterTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MasterTopicCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        View.inflate(context, R.layout.master_topic_model_view, this);
    }

    @Override
    public void setViewData(MasterTopicData modelData) {
        // The title child is cast directly, so the layout's title view must be a CardTitle; it
        // receives the title and the more-text.
        MasterTopicData data = modelData;
        ((CardTitle) ViewFinder.find(this, R.id.title)).setCardTitle(0, MasterTopicData.getTitle(data), MasterTopicData.getMoreText(data), null);
        ((TextView) ViewFinder.find(this, R.id.master_introduction)).setText(MasterTopicData.getIntroduction(data));
        // The image is loaded through the shared loader with default options, and the URL is
        // passed as stored, including null.
        ImageLoader3.with(getContext()).load(MasterTopicData.getImageUrl(data), (ImageView) ViewFinder.find(this, R.id.master_img), ImageOptions.getInstance().getDefaultOptions());
    }
}
