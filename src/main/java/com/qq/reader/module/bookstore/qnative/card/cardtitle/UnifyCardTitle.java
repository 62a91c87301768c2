/*
 * Builds the header bar of a card. It holds a title with an optional left icon and right drawable,
 * a subtitle, a line below the title, a description, and a right-hand "more" area with text and
 * icon. The constructor inflates layout_card_title in vertical orientation, and initView caches
 * the frequently used children and creates a TitleThemeHelper. setTitleInfo is the bulk entry
 * point: it applies the style, then calls the individual setters. For each icon slot it uses the
 * first source present among a Drawable, a resource id and a URL. The style field remembers the
 * last applied style, so setStyle skips repeats and onThemeChanged can reapply it.
 */
package com.qq.reader.module.bookstore.qnative.card.cardtitle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.tencent.theme.SkinnableView;

import unnamed.ImageLoader3;
import unnamed.ImageDisplayOptions;
import unnamed.MoreItemData;
import unnamed.TitleInfo;
import unnamed.TitleThemeHelper;
import unnamed.ViewFinder;

public class UnifyCardTitle extends LinearLayout implements SkinnableView {
    public TextView titleView;
    public TextView subTitleView;
    public ImageView titleIconView;
    public TextView rightTextView;
    public ImageView rightIconView;
    public TitleThemeHelper themeHelper;
    /**
     * Starts at 0 to match the style given to the helper in initView, so setStyle(0) before any
     * other style does nothing.
     */
    public int style = 0;

    public UnifyCardTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_card_title, this, true);
        // Must run after inflation, since it looks up children of the inflated layout.
        initView();
    }

    public final void initView() {
        titleView = (TextView) ViewFinder.find(this, R.id.tv_title);
        subTitleView = (TextView) ViewFinder.find(this, R.id.tv_sub_title);
        titleIconView = (ImageView) ViewFinder.find(this, R.id.iv_title_icon);
        rightTextView = (TextView) ViewFinder.find(this, R.id.tv_right_txt);
        rightIconView = (ImageView) ViewFinder.find(this, R.id.iv_right_icon);
        themeHelper = new TitleThemeHelper(this, 0);
    }

    @Override
    public void onThemeChanged() {
        // Reapplies the current style even though setStyle would skip it as unchanged.
        themeHelper.applyStyle(style);
    }


    public void setCardDesc(String cardDesc) {
        // This view is not cached by initView, so it is looked up on each call; null or empty text
        // hides it.
        TextView tv_card_desc = (TextView) ViewFinder.find(this, R.id.tv_card_desc);
        if (TextUtils.isEmpty(cardDesc)) {
            tv_card_desc.setVisibility(GONE);
        } else {
            tv_card_desc.setText(cardDesc);
            tv_card_desc.setVisibility(VISIBLE);
        }
    }

    public void setMoreItem(final MoreItemData moreItem) {
        // moreItem itself must not be null. Empty text hides the right label. An empty url leaves
        // the icon visibility and any click listener set earlier untouched.
        if (TextUtils.isEmpty(moreItem.text)) {
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(moreItem.text);
        }

        if (!TextUtils.isEmpty(moreItem.url)) {
            rightIconView.setVisibility(VISIBLE);
            ViewFinder.find(this, R.id.ll_more).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Context context = getContext();
                        // Navigation needs an Activity, so in any other context the click does
                        // nothing. Any exception from URL handling is printed and swallowed.
                        if (context instanceof Activity) {
                            try {
                                URLCenter.excuteURL((Activity) context,
                                        moreItem.url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        }
    }

    public void setRightIconClickListener(OnClickListener listener) {
        // A null listener is ignored, so an existing listener on the more area stays in place.
        if (listener != null) {
            ViewFinder.find(this, R.id.ll_more).setOnClickListener(listener);
        }
    }

    public void setRightIconDrawable(Drawable d) {
        if (d != null) {
            rightIconView.setVisibility(VISIBLE);
            rightIconView.setImageDrawable(d);
        } else {
            rightIconView.setVisibility(GONE);
        }
    }

    public void setRightIconDrawableId(int resId) {
        // Ids of 0 or below hide the icon; a positive id is resolved and passed to
        // setRightIconDrawable.
        if (resId > 0) {
            Drawable d = getResources().getDrawable(resId);
            setRightIconDrawable(d);
        } else {
            rightIconView.setVisibility(GONE);
        }

    }

    public void setRightIconLookMore() {
        // Shows the "more" label and arrow icon; the null checks let it run even if a child was
        // not found.
        if (this.rightTextView != null) {
            this.rightTextView.setText(getResources().getString(R.string.more));
            this.rightTextView.setVisibility(VISIBLE);
        }
        if (this.rightIconView != null) {
            this.rightIconView.setVisibility(VISIBLE);
            rightIconView.setImageResource(R.drawable.icon_look_more_arrow);
        }
    }

    /**
     * Same pattern as setRightIconLookMore, but with the change label and refresh icon.
     */
    public void setRightIconRefresh(){
        if (this.rightTextView != null) {
            this.rightTextView.setText(getResources().getString(R.string.change));
            this.rightTextView.setVisibility(VISIBLE);
        }
        if (this.rightIconView != null) {
            this.rightIconView.setVisibility(VISIBLE);
            rightIconView.setImageResource(R.drawable.icon_refresh_gray);
        }
    }

    public void setRightIconUrl(String imgUrl) {

        // An empty URL leaves the icon's visibility and image as they were. Otherwise the icon is
        // made visible before the load starts, with default display options and no callback.
        if (!TextUtils.isEmpty(imgUrl)
                && (this.rightIconView != null)
                && (this.rightIconView.getContext() != null)) {
            rightIconView.setVisibility(VISIBLE);
            ImageLoader3.with(this.rightIconView.getContext())
                    .loadImage(imgUrl, this.rightIconView, new ImageDisplayOptions.DisplayOptionsBuilder().build(), null);
        }
    }

    /**
     * 设置RightIconVisibility;
     */
    public void setRightIconVisibility(int visibility) {
        rightIconView.setVisibility(visibility);
    }

    public void setRightPartVisibility(int visibility) {
        // Controls the whole more area at once: text, icon and click target.
        ViewFinder.find(this, R.id.ll_more).setVisibility(visibility);
    }

    public void setRightText(String text) {
        if (TextUtils.isEmpty(text)) {
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setText(text);
            rightTextView.setVisibility(VISIBLE);
        }
    }


    public void setRightTextVisibility(int visibility) {
        rightTextView.setVisibility(visibility);
    }

    public void setStyle(int style) {
        // The helper is called only when the style differs from the stored one, and the field is
        // updated afterwards.
        if (this.style != style) {
            themeHelper.applyStyle(style);
            this.style = style;
        }
    }

    public void setSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(subTitle);
        }
    }

    /**
     * 设置标题下面的文字
     */
    public void setSubTitleBelowTitle(String text) {
        TextView tv_subTitle_below_title = (TextView) ViewFinder.find(this, R.id.tv_subTitle_below_title);
        if (TextUtils.isEmpty(text)) {
            tv_subTitle_below_title.setVisibility(GONE);
        } else {
            tv_subTitle_below_title.setVisibility(VISIBLE);
            tv_subTitle_below_title.setText(text);
        }
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    public void setTitleInfo(TitleInfo titleInfo) {
        // A null info changes nothing.
        if (titleInfo == null) {
            return;
        }
        setStyle(titleInfo.style);
        setTitle(titleInfo.getTitle());
        setSubTitle(titleInfo.getSubTitle());
        setSubTitleBelowTitle(titleInfo.getSubTitleBelowTitle());
        setRightText(titleInfo.getRightText());
        setRightPartVisibility(titleInfo.isRightPartVisible() ? VISIBLE : GONE);
        // For each icon slot a Drawable wins over a resource id, which wins over a URL. If none is
        // given, the slot keeps its previous state, so an icon from an earlier bind stays visible.
        if (titleInfo.getTitleLeftDrawable() != null) {
            setTitleLeftDrawable(titleInfo.getTitleLeftDrawable());
        } else if (titleInfo.getTitleLeftDrawableId() != 0) {
            setTitleLeftDrawableId(titleInfo.getTitleLeftDrawableId());
        } else if (!TextUtils.isEmpty(titleInfo.getTitleLeftIconUrl())) {
            setTitleLeftIconUrl(titleInfo.getTitleLeftIconUrl());
        }

        if (titleInfo.getRightIconDrawable() != null) {
            setRightIconDrawable(titleInfo.getRightIconDrawable());
        } else if (titleInfo.getRightIconDrawableId() != 0) {
            setRightIconDrawableId(titleInfo.getRightIconDrawableId());
        } else if (!TextUtils.isEmpty(titleInfo.getRightIconUrl())) {
            setRightIconUrl(titleInfo.getRightIconUrl());
        }

        // The right-of-title drawable is only ever added here; an id of 0 does not clear one set
        // earlier.
        if (titleInfo.getTitleRightDrawableId() != 0) {
            setTitleRightDrawableId(titleInfo.getTitleRightDrawableId());
        }

        // The description is always passed through, so null or empty hides it.
        setCardDesc(titleInfo.getCardDesc());
    }

    public void setTitleLeftDrawable(Drawable d) {
        // A null drawable hides the left icon.
        if (d != null) {
            titleIconView.setVisibility(VISIBLE);
            titleIconView.setImageDrawable(d);
        } else {
            titleIconView.setVisibility(GONE);
        }
    }

    public void setTitleLeftDrawableId(int resId) {
        // Ids of 0 or below leave the left icon as it is, unlike setRightIconDrawableId, which
        // hides its icon.
        if (resId > 0) {
            Drawable d = getResources().getDrawable(resId);
            if (d != null) {
                setTitleLeftDrawable(d);
            }
        }
    }

    public void setTitleLeftIconUrl(String imgUrl) {
        // Follows the same rules as setRightIconUrl, applied to the left icon.
        if (!TextUtils.isEmpty(imgUrl)
                && (titleIconView != null)
                && (titleIconView.getContext() != null)) {
            titleIconView.setVisibility(VISIBLE);
            ImageLoader3.with(titleIconView.getContext())
                    .loadImage(imgUrl, this.titleIconView, new ImageDisplayOptions.DisplayOptionsBuilder().build(), null);
        }
    }

    public void setTitleLeftIconVisibility(int visibility) {
        titleIconView.setVisibility(visibility);
    }

    /**
     * 设置标题右侧的图标
     */
    public void setTitleRightDrawableId(int resId) {
        if (resId > 0) {
            Drawable drawable=getResources().getDrawable(resId);
            if (drawable != null) {
                // A top bound of 4 and a bottom at the minimum height draw the icon 4 px lower and
                // 4 px shorter in its slot. setCompoundDrawables uses these bounds as given.
                drawable.setBounds(0, 4, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * 设置中间容器的布局
     */
    public void setMiddleLayout(int layoutId) {
        if (layoutId > 0) {
            ViewGroup viewGroup = (ViewGroup) ViewFinder.find(this, R.id.rl_middle_container);
            // Removes any earlier custom view, so repeated calls replace the layout rather than
            // stack it. Ids of 0 or below leave the container as it is.
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
            LayoutInflater.from(getContext()).inflate(layoutId, viewGroup, true);
        }
    }

    public String getTitleTextValue() {
        // Returns an empty string instead of null when the view is missing or has no text.
        if (titleView != null && !TextUtils.isEmpty(titleView.getText())) {
            return titleView.getText().toString();
        }
        return "";
    }

    public String getRightTextValue() {
        if (rightTextView != null && !TextUtils.isEmpty(rightTextView.getText())) {
            return rightTextView.getText().toString();
        }
        return "";
    }

    public View getMiddleCustomView(){
        // Returns the container that setMiddleLayout fills.
        return ViewFinder.find(this, R.id.rl_middle_container);
    }
}
