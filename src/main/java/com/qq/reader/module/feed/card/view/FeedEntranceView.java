package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BookViewBinder;
import unnamed.DeviceStatData;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;

/**
 * One slot of the feed's entrance card: an icon with a red dot at its top right and a title
 * under it. The slot's stat data is its data type and origin.
 */
public class FeedEntranceView extends LinearLayout {

    public static class ViewData {
        public String imageUrl;
        public String title;
        public boolean showRedDot;
        public String positionId;
        public String dataType;
        public String origin;
    }

    public ImageView iconView;
    public View redDotView;
    public TextView titleView;

    public FeedEntranceView(Context context) {
        this(context, null);
    }

    public FeedEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // A FrameLayout stacks its children, which lets the dot be drawn over the icon.
        FrameLayout iconLayout = new FrameLayout(context);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconLayout.addView(iconView, new FrameLayout.LayoutParams(dp(40), dp(40)));
        redDotView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFF2473C);
        redDotView.setBackground(dot);
        redDotView.setVisibility(View.GONE);
        // Gravity places the dot at the frame's top right. The frame wraps the 40 dp icon, so the
        // dot lands on the icon's corner.
        iconLayout.addView(redDotView, new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.RIGHT));
        addView(iconLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setTextColor(0xFF1A1A1A);
        titleView.setSingleLine();
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(6);
        addView(titleView, titleParams);
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel. At density 2.625, dp(40) gives 105, and
     * dp(6) gives 15.75 + 0.5, which is truncated to 16.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setViewData(ViewData data) {
        // Null data leaves the view as it was, including its visibility.
        if (data == null) {
            return;
        }
        // A slot that was hidden earlier is made visible again whenever it gets new data.
        setVisibility(View.VISIBLE);
        titleView.setText(data.title);
        ImageLoader3.with(getContext()).displayImage(data.imageUrl, iconView, ImageOptions.getInstance().getDefaultOptions());
        setRedDotVisibility(data.showRedDot ? View.VISIBLE : View.GONE);
        BookViewBinder.bind(this, new DeviceStatData(data.dataType, data.origin));
    }

    public void setRedDotVisibility(int visibility) {
        redDotView.setVisibility(visibility);
    }
}
