/*
 * Rebuilds a horizontal row of cropped image views on each setTopicPicUrls call, one per address,
 * each loaded through ImageLoader3.
 */
package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import unnamed.ImageLoader3;

/** A topic's pictures side by side, each loaded from its address (setTopicPicUrls). */
public class TopicPicsView extends LinearLayout {

    public TopicPicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTopicPicUrls(List<String> urls) {
        // Old pictures go first, so a null list leaves the row empty.
        removeAllViews();
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 with weight 1 shares the row evenly: three addresses get a third each.
            addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            ImageLoader3.with(getContext()).load(url, image);
        }
    }
}
