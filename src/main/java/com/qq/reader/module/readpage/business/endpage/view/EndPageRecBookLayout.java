/*
 * Shows one recommended book card on the end page, filled from the "mostlike" object of the
 * end-page JSON or supplied directly through setData. loadData parses only while no data is held.
 * notifyRefresh then binds the title, name, intro, cover and tag, plus either a price line or a
 * summary, reapplies the text colors, records exposure and binds the click area. Touches tint the
 * click area's rounded background, and a click opens the book's URL page. init must have run, as
 * it does in the constructor, before any of these.
 */
package com.qq.reader.module.readpage.business.endpage.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.readpage.business.endpage.contract.EndPageBookInfo;
import com.qq.reader.view.QRImageView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.ColorUtil;
import unnamed.EndPageBookStat;
import unnamed.ImageLoadHelper;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderNavigator;

public class EndPageRecBookLayout extends EndPageView implements View.OnTouchListener, View.OnClickListener {

    public TextView titleView;//标题，这本书--将会出现
    public QRImageView coverImage;//画面内容
    public TextView bookNameView;//书名
    public TextView contentView;//简介
    public TextView grayTextView;//特殊文字
    public TextView redTextView;//特殊文字
    public int textColor;
    public TextView tagView;
    public Context context;
    public View clickLayout;
    public View baseLayout;
    /**
     * Book shown by this card; once it is set by loadData or setData, further loadData calls do
     * nothing.
     */
    public EndPageBookStat mostLikeData;
    public Typeface typeface;

    public EndPageRecBookLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    @Override
    public void loadData(String json, EndPageBookInfo item) {
        // Data already present, from an earlier call or from setData, is kept.
        if (mostLikeData != null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject tempObject = jsonObject.optJSONObject("mostlike");
            if (tempObject != null) {
                if (mostLikeData == null) {
                    mostLikeData = new EndPageBookStat(context);
                }
                // Without a "mostlike" object, mostLikeData stays null and notifyRefresh hides the
                // card.
                mostLikeData.fillFromJson(tempObject, item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.reader_endpage_rec_book, this);
        titleView = findViewById(R.id.rec_title);
        coverImage = findViewById(R.id.iv_book_cover);
        bookNameView = findViewById(R.id.book_name);
        contentView = findViewById(R.id.rec_content);
        grayTextView = findViewById(R.id.gray_text);
        redTextView = findViewById(R.id.red_text);
        tagView = findViewById(R.id.tv_book_tag);
        // The typeface is applied only when loading returns one; otherwise the layout's default
        // stays.
        typeface  = Utility.loadTypeface("99");
        if(typeface!=null){
            titleView.setTypeface(typeface);
        }
        baseLayout = findViewById(R.id.base_layout);
        clickLayout = findViewById(R.id.click_layout);
        // The click layout handles both the press tint in onTouch and navigation in onClick.
        clickLayout.setOnClickListener(this);
        clickLayout.setOnTouchListener(this);
    }

    @Override
    public void notifyRefresh() {
        if (mostLikeData == null) {
            // Without data, the whole base layout is hidden and no child view is touched.
            baseLayout.setVisibility(GONE);
            return;
        }
        titleView.setText(mostLikeData.getTitle());
        bookNameView.setText(mostLikeData.getBookName());
        contentView.setText(mostLikeData.getContent());
        ImageLoader3.with(this.getContext()).loadImage(mostLikeData.getCoverUrl(), coverImage, ImageOptions.getInstance().getCoverOptions(), null);
        ImageLoadHelper.applyStyle(coverImage);
        // The cover's background is made fully transparent after the image style is applied.
        coverImage.setBackgroundColor(Color.parseColor("#00000000"));

        // A tag code of 0 hides the tag view; any other code is passed to BookTagUtil.
        int tagRes = getTagResId(mostLikeData.getTagType());
        if (tagRes != 0) {
            tagView.setVisibility(VISIBLE);
            Utility.BookTagUtil.setTag(tagView, tagRes);
        } else {
            tagView.setVisibility(GONE);
        }

        if(mostLikeData.isPriceShown()) {
            grayTextView.setVisibility(VISIBLE);
            redTextView.setVisibility(VISIBLE);
            // A discount of 0 shows "限免". Otherwise a custom price wins. With discount type "1",
            // the discount is divided by 10, so 85 gives 8.5, shown as "限时8折" because values above
            // 1 are cast to int, while 5 gives 0.5, shown in full. Any other type leaves the red
            // text unchanged.
            if(mostLikeData.getDiscount() == 0) {
                redTextView.setText("限免");
            }else {
                if (mostLikeData.hasCustomPrice()) {
                    redTextView.setText(mostLikeData.getCustomPrice());
                } else if(mostLikeData.getDiscountType().equals("1")){
                    float rebate = (float)mostLikeData.getDiscount()/10; // 折扣
                    if (rebate > 1) {
                        redTextView.setText( "限时" + Integer.toString((int)rebate) + "折");
                    } else {
                        redTextView.setText("限时" + Float.toString(rebate)  + "折");
                    }
                }
            }
            // The original price is struck through beside the red label.
            grayTextView.setText(mostLikeData.getOriginalPrice());
            grayTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            grayTextView.getPaint().setAntiAlias(true);

        } else {
            // Without a price, the gray line shows the summary, or is hidden when the summary is
            // empty.
            if (!TextUtils.isEmpty(mostLikeData.getSummary())) {
                grayTextView.setText(mostLikeData.getSummary());
                grayTextView.setVisibility(VISIBLE);
            } else {
                grayTextView.setVisibility(GONE);
            }
        }

        // Reapplies the stored color so the newly bound texts and the background match it.
        setTextColor(textColor);

        //统计
        mostLikeData.recordExposure();

        BookViewBinder.bind(clickLayout, mostLikeData);

    }

    /**
     * Maps tag types 1 to 5 to fixed codes for BookTagUtil; 0 and any unknown type give 0, which
     * notifyRefresh treats as no tag.
     */
    public int getTagResId(int tagType) {
        int tagRes = 0;
        switch (tagType) {
            case 0:
                tagRes = 0;
                break;
            case 1:
                tagRes = 16;
                break;
            case 2:
                tagRes = 10;
                break;
            case 3:
                tagRes = 12;
                break;
            case 4:
                tagRes = 14;
                break;
            case 5:
                tagRes = 11;
                break;
            default:
                tagRes = 0;
        }
        return tagRes;
    }

    /**
     * 这里需要执行什么行为 -- 跳转
     */
    @Override
    public void onClick(View displayCurrentData) {
        // Clicks before data is loaded, or without a context, are ignored; context must be an
        // Activity for the cast below.
        if (context == null || mostLikeData == null) {
            return;
        }
        // The book id is turned into a string and passed with the click URL; the last two
        // arguments stay null.
        ReaderNavigator.openUrlPage((Activity)context, mostLikeData.getBookId() + "",
                mostLikeData.getClickUrl(), null, null);
    }




    @Override
    public void setTitleColor(int textColor) {

    }

    @Override
    public void setLoadingState(boolean isLoading) {

    }

    @Override
    public void setEmptyState(boolean isEmpty) {

    }

    @Override
    public void setErrorState(boolean isError) {

    }

    @Override
    public void setPageHeaderColor(int color, int i) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN and MOVE darken the background to 2% alpha, and UP or CANCEL restores the 4% resting
        // alpha. Returning false lets the click still be delivered.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The click layout's background must be a GradientDrawable for these casts.
            GradientDrawable drawable = (GradientDrawable) clickLayout.getBackground();
            drawable.setColor(ColorUtil.withAlpha(textColor, .02f));
            // 圆角半径px
            drawable.setCornerRadius(Utility.dp2px(4.0f));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            GradientDrawable drawable = (GradientDrawable) clickLayout.getBackground();
            drawable.setColor(ColorUtil.withAlpha(textColor, .04f));
            // 圆角半径px
            drawable.setCornerRadius(Utility.dp2px(4.0f));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            GradientDrawable drawable = (GradientDrawable) clickLayout.getBackground();
            drawable.setColor(ColorUtil.withAlpha(textColor, .02f));
            // 圆角半径px
            drawable.setCornerRadius(Utility.dp2px(4.0f));
        }
        return false;
    }

    /**
     * Replaces the data directly and bypasses loadData's parse; notifyRefresh must follow to show
     * it.
     */
    public void setData(EndPageBookStat bookStat) {
        this.mostLikeData = bookStat;
    }

    @Override
    public void setTextColor(int textColor) {
        // Stores the color for later refreshes and touches. The background returns to the 4%
        // resting alpha, the title and book name use the full color, and the intro and gray line
        // use 50% alpha.
        this.textColor = textColor;
        float grayAlpha = .5f;
        int grayColor  = ColorUtil.withAlpha(textColor, grayAlpha);
        GradientDrawable drawable = (GradientDrawable) clickLayout.getBackground();
        drawable.setColor(ColorUtil.withAlpha(textColor, .04f));
        // 圆角半径px
        drawable.setCornerRadius(Utility.dp2px(4.0f));
        titleView.setTextColor(textColor);
        bookNameView.setTextColor(textColor);
        contentView.setTextColor(grayColor);
        grayTextView.setTextColor(grayColor);
    }

}
