/*
 * Inflates the notice layout into itself and hands out its text view for the caller to fill; a
 * click anywhere on the bar goes to the listener set through setOnNoticeClickListener.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;

/**
 * The notice bar above the messages (the group notice).
 */
public class NoticeLayout extends LinearLayout {

    private TextView mContent;
    private boolean mAwaysShow;

    public NoticeLayout(Context context) {
        super(context);
        init();
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.notice_layout, this);
        mContent = findViewById(R.id.notice_content);
    }

    public TextView getContent() {
        return mContent;
    }

    /**
     * Shows the bar and keeps it shown, or stops keeping it.
     */
    public void alwaysShow(boolean show) {
        mAwaysShow = show;
        // Only true changes visibility; false clears the flag but leaves the bar as it is, so
        // hiding it is up to the caller.
        if (show) {
            setVisibility(VISIBLE);
        }
    }

    public void setOnNoticeClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
