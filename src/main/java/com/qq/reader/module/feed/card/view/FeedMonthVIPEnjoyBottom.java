/*
 * Wraps a single button inside a vertical LinearLayout. It forwards the enabled state, click
 * listener, text and text colour to that button instead of to the container. initViews caches the
 * button right after inflation, and every other method depends on it being non-null.
 */
package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;

import com.qq.reader.R;

import unnamed.BookViewBinder;
import androidx.core.content.ContextCompat;
import unnamed.DeviceStatData;

public class FeedMonthVIPEnjoyBottom extends LinearLayout {

    public Button button;

    public FeedMonthVIPEnjoyBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.feed_month_enjoy_bottom, this, true);
        setOrientation(VERTICAL);

        initViews();
    }

    /**
     * 获取按钮
     * @return 按钮
     */
    public Button getmButton() {
        return button;
    }

    /**
     * 按钮局中
     */
    public void setCenter() {
        // Relies on the layout params the button got from inflation. The width becomes
        // MATCH_PARENT, so centre gravity places the text across the full width.
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        button.setLayoutParams(layoutParams);
        button.setGravity(Gravity.CENTER);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the button changes; super is not called, so the container's own enabled state stays
        // as it was.
        button.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        button.setOnClickListener(l);

        // Each call binds a fresh DeviceStatData to the button after setting the listener.
        BookViewBinder.bind(button, new DeviceStatData());
    }

    public void setText(CharSequence text) {
        button.setText(text);
    }

    public void setTextColor(@ColorRes int color) {
        // Takes a colour resource id resolved through the context, not a packed colour value.
        button.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public final void initViews() {
        button = findViewById(R.id.concept_more_button);
    }
}
