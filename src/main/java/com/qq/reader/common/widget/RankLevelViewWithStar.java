package com.qq.reader.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The user's rank level badge (with its stars) on the user centre's info card.
 */
public class RankLevelViewWithStar extends ImageView {
    public RankLevelViewWithStar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
