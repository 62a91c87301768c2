/*
 * Row view for an author entry that inflates its layout and caches the head image, level icon,
 * title, intro and divider views for later binding.
 */
package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.widget.ImageMaskView;

import unnamed.ImageLoader3;
import unnamed.HallOfFameAuthorItem;

/**
 * 名人堂档案view
 */
public class HallOfFameAuthorItemView extends LinearLayout {

    public ImageMaskView headImage;         // 作者头像
    public ImageView levelIcon;             // 级别icon
    public TextView titleView;              // 作者标题
    public TextView introView;              // 作者信息
    public View dividerView;                // 分割线

    public HallOfFameAuthorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation attaches the layout to this view, so bindViews can find the children right
        // after.
        LayoutInflater.from(context).inflate(R.layout.localstore_card_author_right, this, true);
        bindViews();
    }

    public void setAuthorItemData(HallOfFameAuthorItem data) {
        ImageLoader3.with(getContext());
        data.getAuthorLevel();
        throw null;
    }

    /**
     * 初始化view
     */
    public final void bindViews() {
        // Lookups run against this view, so they need the layout inflated first, as the
        // constructor does.
        headImage = (ImageMaskView) findViewById(R.id.author_head_img);
        levelIcon = (ImageView) findViewById(R.id.author_head_level);
        titleView = (TextView) findViewById(R.id.author_info_title);
        introView = (TextView) findViewById(R.id.author_info_introduction);
        dividerView = (View) findViewById(R.id.author_divider_line);
    }


}
