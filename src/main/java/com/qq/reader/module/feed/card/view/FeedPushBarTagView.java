/*
 * Shows a push-bar label as a horizontal row of icon, text tag and description, inflated by init
 * from every constructor. Callers pick one of two binders: bindIconAndTag shows a remote icon and
 * hides the tag, while bindTextTag shows the tag and hides the icon. Both clear the previous image
 * and tag text first, then set the description with its size in pixels, so the view can be rebound
 * in either mode.
 */
package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qq.reader.R;
import com.qq.reader.statistics.hook.view.HookLinearLayout;

public class FeedPushBarTagView extends HookLinearLayout {

    public FeedPushBarTagView(Context context) {
        super(context);
        init();
    }

    public FeedPushBarTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedPushBarTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Assigned by init inside each constructor, so these are non-null once construction ends.
     */
    public ImageView iconView;
    public TextView tagView;
    public TextView descView;

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.qr_card_layout_feed_push_tag, this, true);
        setOrientation(HORIZONTAL);

        iconView = (ImageView) findViewById(R.id.iv_push_bar_icon);
        tagView = (TextView) findViewById(R.id.tv_feed_push_bar_tag);
        descView = (TextView) findViewById(R.id.tv_push_bar_desc);
    }

    public void bindIconAndTag(String iconUrl, int iconWidth, int iconHeight, String desc, float descTextSize) {
        clear();

        tagView.setVisibility(View.GONE);

        // An empty or null URL hides the icon. Otherwise the icon is resized to the given pixel
        // size before Glide loads the URL into it as a bitmap.
        if (TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(View.GONE);
        } else {
            setViewSize(iconView, iconWidth, iconHeight);
            iconView.setVisibility(VISIBLE);

            Glide.with(getContext())
                    .asBitmap()
                    .load(iconUrl)
                    .into(iconView);
        }
        setDescText(desc, descTextSize);
    }

    public void bindTextTag(String tag, String desc, float descTextSize) {
        clear();

        iconView.setVisibility(View.GONE);

        // An empty or null tag hides the tag view, leaving only the description.
        if (TextUtils.isEmpty(tag)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tag);
        }
        setDescText(desc, descTextSize);
    }

    public final void clear() {
        iconView.setImageDrawable(null);
        tagView.setText(null);
    }

    public final void setDescText(String desc, float descTextSize) {
        // The size is in raw pixels, so 36f gives 36 px text whatever the screen density.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
        descView.setText(desc);
    }

    public final void setViewSize(View v, int wSize, int hSize) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // A view without layout params gets new ones of the given size. Otherwise width and height
        // are overwritten and reapplied so that the next layout pass uses them.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(wSize, hSize);
        } else {
            lp.width = wSize;
            lp.height = hSize;
        }
        v.setLayoutParams(lp);
    }
}
