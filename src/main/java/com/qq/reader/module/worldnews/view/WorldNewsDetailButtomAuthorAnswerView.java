/*
 * Compound view for an author's reply block. It inflates its own layout, binds the arrow, text,
 * name and avatar children, and switches between two looks. setViewStyle sets the background and
 * text colors for the big-coin or the normal look and remembers the choice, so setTextColor can
 * later give another text view the matching color.
 */
package com.qq.reader.module.worldnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.widget.UserCircleImageView;

import unnamed.TextColorUtil;
import unnamed.ViewFinder;

public class WorldNewsDetailButtomAuthorAnswerView extends RelativeLayout {
    /**
     * 作者回复背景
     */
    public ImageView arrowImg;
    /**
     * 作者回复正文
     */
    public TextView contentTv;
    /**
     * 作者回复作者
     */
    public TextView nameTv;
    /**
     * 作者回复的头像
     */
    public UserCircleImageView avatarImg;

    public ImageView getAuthorAnswerArrowImg() {
        return arrowImg;
    }

    public TextView getAuthorAnswerContentTv() {
        return contentTv;
    }

    public TextView getAuthorAnswerNameTv() {
        return nameTv;
    }

    public UserCircleImageView getAuthorAnswerAvatarImg() {
        return avatarImg;
    }

    /**
     * The shorter constructors pass null attributes and style 0 to the full one, so inflating and
     * binding happen once, whichever constructor is used.
     */
    public WorldNewsDetailButtomAuthorAnswerView(Context context) {
        this(context, null);
    }

    public WorldNewsDetailButtomAuthorAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorldNewsDetailButtomAuthorAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true the layout's views become children of this view; initView has to
        // run after this, because its lookups search this view's children.
        LayoutInflater.from(context).inflate(R.layout.world_news_detail_topcard_bottom_authoranswer, this, true);
        initView();
    }

    public final void initView() {
        arrowImg = ViewFinder.findView(this, R.id.world_news_comment_author_answer_content_arrow);
        contentTv = ViewFinder.findView(this, R.id.world_news_comment_author_answer_content);
        nameTv = ViewFinder.findView(this, R.id.world_news_comment_author_name);
        avatarImg = ViewFinder.findView(this, R.id.world_news_comment_author_avatar);
    }

    /**
     * Takes a drawable resource id for the arrow image.
     */
    public void setArrowBg(int bg) {
        arrowImg.setImageResource(bg);
    }

    /**
     * Last value given to setViewStyle; it is false until the first call.
     */
    public boolean fundStyle;

    public void setViewStyle(boolean bigCoin) {
        fundStyle = bigCoin;
        // The big-coin look gives the reply and the name the same color; the normal look gives
        // them two different colors.
        if (bigCoin) {
            setBackground(this.getResources().getDrawable(R.drawable.round_corner8_rect_stroke_2dp_ffe770));
            TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_color, contentTv, nameTv);
        } else {
            setBackground(this.getResources().getDrawable(R.drawable.world_news_comment_frame_rectangle));
            TextColorUtil.setTextColorForAll(R.color.text_color_c104, contentTv);
            TextColorUtil.setTextColorForAll(R.color.world_news_normal_coin_text_color, nameTv);
        }
    }

    /**
     * Colors the given view to match the last look set; before any setViewStyle call it gets the
     * normal color.
     */
    public void setTextColor(TextView textView) {
        if (fundStyle) {
            TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_color, textView);
        } else {
            TextColorUtil.setTextColorForAll(R.color.text_color_c104, textView);
        }
    }

}
