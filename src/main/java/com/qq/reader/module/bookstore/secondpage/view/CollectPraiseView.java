/*
 * Row view for a collected book: its title, an optional hot icon, and a praise button whose count,
 * icon, background and text colour show whether the item is already praised. The constructor
 * inflates a fixed layout into itself and caches the child views, which setViewData then fills
 * from a PraiseData record. Callers reach the praise button through getLlPraise to attach their
 * own click handling.
 */
package com.qq.reader.module.bookstore.secondpage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.DataBindableView;
import unnamed.ReaderApplication;
import androidx.core.content.ContextCompat;
import unnamed.StatisticsItem;
import unnamed.ViewFinder;

public class CollectPraiseView extends RelativeLayout implements DataBindableView<CollectPraiseView.PraiseData> {
    public LinearLayout llPraise;
    public TextView tvName;
    public TextView tvPraise;
    public ImageView tvPraiseImg;

    /**
     * Plain data holder for one row. It is also a statistics item, registered with the given id
     * and the fixed type string "bid".
     */
    public static class PraiseData extends StatisticsItem {
        public boolean hot;
        /**
         * True when the item is already praised; this selects the pressed styling in setViewData.
         */
        public boolean pressed;
        public String praiseCount;
        public String title;

        public PraiseData(String id) {
            super(id, "bid");
        }

        public String getTitle() {
            return this.title;
        }

        public String getPraiseCount() {
            return this.praiseCount;
        }

        public boolean isPressed() {
            return this.pressed;
        }

        public boolean isHot() {
            return this.hot;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        public void setHot(boolean hot) {
            this.hot = hot;
        }
    }

    public CollectPraiseView(Context context) {
        this(context, null);
    }

    public CollectPraiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectPraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout's children directly under this view, so
        // initView must come after this call to find them.
        LayoutInflater.from(context).inflate(R.layout.localcollectcard_0_item, this, true);
        initView();
    }

    public final void initView() {
        this.tvName = (TextView) ViewFinder.find(this, R.id.book_name);
        this.llPraise = (LinearLayout) ViewFinder.find(this, R.id.book_parise);
        this.tvPraise = (TextView) ViewFinder.find(this, R.id.book_parise_txt);
        this.tvPraiseImg = (ImageView) ViewFinder.find(this, R.id.book_parise_img);
    }

    public LinearLayout getLlPraise() {
        return this.llPraise;
    }

    @Override
    public void setViewData(PraiseData entranceData) {
        // A null record leaves every child view unchanged.
        if (entranceData != null) {
            if (entranceData.isHot()) {
                // Hot items get the icon as a right-side drawable on the name. The else branch
                // clears it, which matters when the view is rebound to another item.
                this.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.localstore_icon_hot), null);
            } else {
                this.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            this.tvName.setText(entranceData.getTitle());
            // An empty or null count skips setText, so a rebound view keeps the previous item's
            // count.
            if (!TextUtils.isEmpty(entranceData.getPraiseCount())) {
                this.tvPraise.setText(entranceData.getPraiseCount());
            }
            if (entranceData.isPressed()) {
                this.tvPraiseImg.setImageResource(R.drawable.collect_parise_press);
                this.llPraise.setBackgroundResource(R.drawable.round_blue_pressed_shape);
                this.tvPraise.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.textcolor_white));
                // Returning here keeps the normal styling below from overwriting the pressed
                // styling.
                return;
            }
            this.tvPraiseImg.setImageResource(R.drawable.collect_parise_normal);
            this.llPraise.setBackgroundResource(R.drawable.round_stroke_blue_normal_shape);
            this.tvPraise.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c301));
        }
    }
}
