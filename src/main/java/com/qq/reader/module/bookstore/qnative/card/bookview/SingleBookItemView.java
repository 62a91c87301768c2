/*
 * Single-book card with the cover on the left, also the base of the audio card. The constructor
 * inflates the layout and sets padding, background and clipping. setViewData stores the model and
 * runs a chain of setters, each of which finds one child by id. An IntHolder extra supplies a line
 * limit that styles the description or title and selects which of three bottom areas are shown.
 * bookModel and bottomComponent are kept so that refresh and refreshBottomComponent can rebind
 * without new data.
 */
package com.qq.reader.module.bookstore.qnative.card.bookview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.CustomTailIconTextView;
import com.qq.reader.view.RoundTagView;

import org.json.JSONObject;

import unnamed.BookBottomComponent;
import unnamed.BookViewData;
import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.IntHolder;
import unnamed.ViewFinder;

/**
 * @Description:单本书籍卡片，书籍封面在左侧
 */
public class SingleBookItemView extends RelativeLayout implements DataBindableView<BookViewData> {

    /**
     * Stored even when null, so refresh after a null bind does nothing.
     */
    public BookViewData bookModel; // 单本书籍卡片model

    // 单本卡片底部控件
    public BookBottomComponent bottomComponent;

    /**
     * Candidate bottom areas. On every bind with an extra, each one is asked in this order whether
     * it supports the line limit.
     */
    public int[] bottomIds = {R.id.bottom_common, R.id.bottom_two_right_text, R.id.bottom_button};


    public SingleBookItemView(Context context) {
        // All constructors chain into the three-argument one, so the inflation and styling run
        // once per instance.
        this(context, null);
    }

    public SingleBookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleBookItemView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        LayoutInflater.from(context).inflate(R.layout.qr_layout_left_cover_book_view, this, true);
        // Padding is 16dp left and right and 12dp top and bottom, converted to pixels through
        // dip2px.
        setPadding(Utility.dip2px(16.0f), Utility.dip2px(12.0f), Utility.dip2px(16.0f), Utility.dip2px(12.0f));
        setBackground(getResources().getDrawable(R.drawable.concept_card_bg_selector));
        // With clipping off, children may draw outside this view's bounds and into its padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void setViewData(BookViewData data) {
        this.bookModel = data;
        if (data != null) {
            setBookCover(data.coverUrl);
            setBookCoverTag(data.tagType);
            setBookRankTag(data.rankTag);
            setBookName(data.title);
            setBookIntro(data.getDescription());
            setBookNameRightText(data.getCategory());

            // Runs after the other setters on every non-null bind; subclasses override it to
            // change the type tag, as the audio card does.
            refreshTypeTag();

            IntHolder holder = data.getExtra();
            // With no extra, the bottom areas are hidden and the line limit is left as an earlier
            // bind set it.
            if (holder != null) {
                // The holder's value is the line limit, applied to the text views before the
                // bottom areas are chosen.
                int lineLimit = holder.value;
                applyLineLimit(lineLimit);
                for (int i : bottomIds) {
                    BookBottomComponent bottom = (BookBottomComponent) ViewFinder.findView(this, i);
                    // Each area decides for itself. Every accepting area becomes visible and gets
                    // the holder, and bottomComponent ends up as the last accepting one in
                    // bottomIds order. If none accepts, all are hidden and bottomComponent keeps
                    // its earlier value.
                    if (bottom.applyStyle(lineLimit)) {
                        bottomComponent = bottom;
                        bottom.setVisibility(VISIBLE);
                        bottom.setData(holder);
                    } else {
                        bottom.setVisibility(GONE);
                    }
                }
            } else {
                // Clearing here keeps getSingleBookBottomComponent from returning an area that is
                // now hidden.
                bottomComponent = null;
                for (int i : bottomIds) {
                    ViewFinder.findView(this, i).setVisibility(GONE);
                }
            }
        }
    }

    private void setBookCover(String coverUrl) {
        ImageView ivBookCover = (ImageView) ViewFinder.findView(this, R.id.iv_book_cover);
        // An empty URL skips loading, so the earlier cover image stays.
        if (!TextUtils.isEmpty(coverUrl) && ivBookCover != null) {
            ImageLoader3.getInstance(getContext()).displayImage(coverUrl, ivBookCover, ImageOptions.getInstance().getCoverOptions());
        }
    }


    private void setBookCoverTag(int status) {
        TextView tvTag = (TextView) ViewFinder.findView(this,R.id.tv_book_tag);
        if(tvTag==null)return;
        // Status 0 hides the tag; any other status is passed to setTag for styling.
        if (status == 0) {
            tvTag.setVisibility(View.GONE);
        } else {
            ((Utility.BookTagUtil) null).setTag(tvTag, status);
        }
    }

    private void setBookRankTag(JSONObject data) {
        TextView tvTag = (TextView) ViewFinder.findView(this,R.id.iv_book_rankTag);
        Utility.RankTagUtil.setRankTag(tvTag, data);
    }

    private void setBookName(CharSequence title) {
        setTitleWithIcon(title,0);
    }

    public final void setTitleWithIcon(CharSequence title, int iconId) {
        TextView tv_title = (TextView) ViewFinder.findView(this,R.id.concept_title);
        // An empty title returns early, so an earlier title stays on rebind.
        if (tv_title == null || TextUtils.isEmpty(title)) {
            return;
        }
        tv_title.setText(title);
        // An icon id of 0 leaves the drawables unchanged; setBookName always passes 0, so an icon
        // set earlier through setTitleWithIcon remains.
        if (iconId != 0) {
            Drawable drawable = getResources().getDrawable(iconId);
            if (drawable != null) {
                tv_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
    }

    private void setBookIntro(String intro) {

        TextView concept_content = (TextView) ViewFinder.findView(this,R.id.concept_content);
        if(concept_content==null)return;

        // An empty intro hides the description so it takes no space in the layout.
        if (!TextUtils.isEmpty(intro)) {
            concept_content.setText(intro);
            concept_content.setVisibility(VISIBLE);
        } else {
            concept_content.setVisibility(GONE);
        }
    }

    private void setBookNameRightText(String category) {
        TextView tvRight = (TextView) ViewFinder.findView(this,R.id.tv_category);
        // The category label is shown only when there is text and is hidden otherwise.
        if (!TextUtils.isEmpty(category)) {
            tvRight.setText(category);
            tvRight.setVisibility(VISIBLE);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * 默认隐藏类型标签
     */
    public void refreshTypeTag() {
        RoundTagView typeTag = (RoundTagView) ViewFinder.findView(this, R.id.type_tag_tv);
        typeTag.setVisibility(View.GONE);
    }

    public final void applyLineLimit(int lineLimit) {
        // Only 6 and 7 change anything. 6 forces the description onto a single line; 7 sets the
        // title's line spacing multiplier to 1.3 and caps the custom title at 2 lines. Neither is
        // undone for other values, so a view rebound with a different limit keeps these settings.
        if (lineLimit == 6) {
            TextView desc = (TextView) ViewFinder.findView(this, R.id.concept_content);
            desc.setSingleLine();
        } else if (lineLimit == 7) {
            TextView desc = (TextView) ViewFinder.findView(this, R.id.concept_title);
            desc.setLineSpacing(0.0F, 1.3F);
            ((CustomTailIconTextView) ViewFinder.findView(this, R.id.custom_title)).setMaxlines(2);
        }
    }

    /**
     * 获取底部公用组件
     */
    public BookBottomComponent getSingleBookBottomComponent() {
        return this.bottomComponent;
    }

    /**
     * 获取单本书籍卡片的Model
     */
    public BookViewData getSingleBookModel() {
        return this.bookModel;
    }

    /**
     * 刷新书籍底部公用组件，不刷新Model
     */
    public void refreshBottomComponent() {
        // Needs an earlier bind whose extra made some bottom area accept, so that bottomComponent
        // is set. The data comes from bookModel.bottomData, not from the IntHolder used in
        // setViewData.
        this.bottomComponent.setData(this.bookModel.bottomData);
    }

    /**
     * 刷新本卡片，Model不变
     */
    public void refresh() {
        // Reruns the full bind with the stored model, which also reapplies the line limit and the
        // bottom area selection.
        setViewData(this.bookModel);
    }
}
