package com.qq.reader.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars the user rates with: a tap on a star fills it and the stars before it and
 * tells the listener the count (1 to 5). The filled and empty star drawables are set by the
 * caller.
 */
public class RatingBarView extends LinearLayout {
    public static final int STAR_COUNT = 5;

    public interface OnRatingListener {
        /** tag is the bar's tag; star the number of stars the user chose. */
        void onRating(Object tag, int star);
    }

    public OnRatingListener listener;
    public Drawable starEmptyDrawable;
    public Drawable starFillDrawable;
    public int star;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int count = i + 1;
            ImageView view = new ImageView(context);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count, true);
                    if (listener != null) {
                        listener.onRating(getTag(), count);
                    }
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.listener = listener;
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        this.starEmptyDrawable = drawable;
        setStar(star, false);
    }

    public void setStarFillDrawable(Drawable drawable) {
        this.starFillDrawable = drawable;
        setStar(star, false);
    }

    /** Shows star filled stars; animate is taken for a redraw now. */
    public void setStar(int star, boolean animate) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < this.star ? starFillDrawable : starEmptyDrawable);
        }
        if (animate) {
            invalidate();
        }
    }

    public int getStar() {
        return star;
    }
}
