/*
 * Compound view for a gift block showing a book cover, a treasure icon, the book name and the
 * author, all bound from its own inflated layout. setViewStyle switches the background and text
 * colors between the big-coin and the normal look, makes the book name bold only in the big-coin
 * look, and passes the flag to ViewModeHelper for the cover and the icon.
 */
package com.qq.reader.module.worldnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.TextColorUtil;
import unnamed.ViewFinder;
import unnamed.ViewModeHelper;

public class WorldNewsDetailButtomGiftView extends RelativeLayout {
    /**
     * 书籍封面
     */
    public ImageView bookCoverImg;
    /**
     * 宝箱图标
     */
    public ImageView treasureIcon;
    /**
     * 书名
     */
    public TextView bookNameTv;
    /**
     * 作者名
     */
    public TextView authorTv;

    public TextView getAuthorTv() {
        return authorTv;
    }

    public ImageView getBookCoverImg() {
        return bookCoverImg;
    }

    public TextView getBookNameTv() {
        return bookNameTv;
    }

    public ImageView getTreasureIcon() {
        return treasureIcon;
    }

    public WorldNewsDetailButtomGiftView(Context context) {
        this(context, null);
    }

    public WorldNewsDetailButtomGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attributes and style 0. The inflate comes
     * before initView because the lookups search this view's children.
     */
    public WorldNewsDetailButtomGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.world_news_detail_topcard_bottom_gift, this, true);
        initView();
    }

    public final void initView() {
        bookCoverImg = ViewFinder.findView(this, R.id.world_news_book_cover);
        treasureIcon = ViewFinder.findView(this, R.id.world_news_comment_treasure_img);
        bookNameTv = ViewFinder.findView(this, R.id.world_news_book_name);
        authorTv = ViewFinder.findView(this, R.id.world_news_author_name);
    }

    public void setViewStyle(boolean bigCoin) {

        if (bigCoin) {
            this.setBackground(getResources().getDrawable(R.drawable.round_corner8_rect_stroke_2dp_ffe770));
            TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_color, bookNameTv, authorTv);
        } else {
            this.setBackground(getResources().getDrawable(R.drawable.world_news_comment_frame_rectangle));
            TextColorUtil.setTextColorForAll(R.color.text_color_c104, bookNameTv, authorTv);
        }

        // Fake bold is set from the flag both ways, so switching back to the normal look also
        // clears it.
        bookNameTv.getPaint().setFakeBoldText(bigCoin);

        // The cover and treasure icon are marked with the same flag for the statistics.
        ViewModeHelper.setViewMode(bigCoin, bookCoverImg, treasureIcon);
    }

}
