/*
 * Renders one book cell for a horizontal feed row. The constructor inflates a fixed layout into
 * this ConstraintLayout and reads an optional cover_ratio XML attribute; if one is present, it
 * reshapes the cover container to that aspect ratio. setViewData then binds a BookItemViewData on
 * each call: the cover image, the tag and the rank tag, a one- or multi-line title, and an
 * optional bottom slot whose content and colours depend on the slot's numeric value. Child views
 * are looked up by id on every bind rather than cached.
 */
package com.qq.reader.module.feed.card.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.slot.SlotFrameLayout;

import unnamed.BookItemViewData;
import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.IntHolder;
import unnamed.OneTextSlot;
import unnamed.TwoTextSlot;
import unnamed.ViewFinder;

public class FeedHor3BookItemView extends ConstraintLayout implements DataBindableView<BookItemViewData> {

    /**
     * Aspect ratio string for the cover container, filled only from the cover_ratio attribute.
     * Null or empty leaves the inflated cover size untouched, and a later change has no effect
     * until applyCoverRatio runs again.
     */
    @Nullable
    public String coverRatio = null;

    public FeedHor3BookItemView(Context context) {
        this(context, null);
    }

    public FeedHor3BookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedHor3BookItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because applyCoverRatio clones constraints from the children
        // added here.
        LayoutInflater.from(context).inflate(R.layout.layout_feed_hor_3_book_item, this, true);

        // Must run before applyCoverRatio, since coverRatio stays null until this call sets it.
        readStyledAttributes(context, attrs);

        applyCoverRatio();
    }

    public final void applyCoverRatio() {
        if (!TextUtils.isEmpty(coverRatio)) {
            ConstraintSet set = new ConstraintSet();
            set.clone(this);
            int viewId = R.id.layout_book_cover_with_tag;
            // Width and height are both set to 0, the match-constraint size, so the ratio derives
            // one side from the other. For a ratio of "3:4" the cover is laid out with width to
            // height of three to four. Cloning first keeps every other constraint of this layout
            // unchanged.
            set.constrainWidth(viewId, 0);
            set.constrainHeight(viewId, 0);
            //noinspection ConstantConditions
            set.setDimensionRatio(viewId, coverRatio);
            set.applyTo(this);
        }

        // Runs whether or not a ratio was set, so children may draw outside their bounds.
        setClipChildren(false);
    }

    @SuppressLint("CustomViewStyleable")
    public final void readStyledAttributes(Context context, AttributeSet attrs) {
        // With null attrs, getString returns null here and the ratio step is skipped.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FeedHor3BookItemView);
        if (typedArray != null) {
            coverRatio = typedArray.getString(R.styleable.FeedHor3BookItemView_cover_ratio);
            typedArray.recycle();
        }
    }

    @Override
    public void setViewData(BookItemViewData data) {
        // The casts must match the inflated layout, or a ClassCastException is thrown.
        ImageView coverIv = (ImageView) ViewFinder.findView(this, R.id.iv_book_cover);
        TextView tagTv = (TextView) ViewFinder.findView(this, R.id.tv_book_tag);
        TextView rankTagTv = (TextView) ViewFinder.findView(this, R.id.iv_book_rankTag);
        TextView bookNameTvOneline = (TextView) ViewFinder.findView(this, R.id.tv_book_name_one_line);
        TextView bookNameTvTwoline = (TextView) ViewFinder.findView(this, R.id.tv_book_name_two_line);
        SlotFrameLayout bottomSlot = (SlotFrameLayout) ViewFinder.findView(this, R.id.fl_bottom_slot);

        ImageLoader3.with(getContext()).load(data.coverUrl, coverIv,
                ImageOptions.getInstance().getDefaultOptions());
        ((Utility.BookTagUtil) null).setTag(tagTv, data.tagType);
        Utility.RankTagUtil.setRankTag(rankTagTv, data.getRankTag());
        // A maxLines of 1, 0 or any negative value shows the single-line title. Larger values show
        // the other view capped at that count, so 3 lets the title wrap to three lines.
        if (data.maxLines <= 1) {
            bookNameTvOneline.setVisibility(VISIBLE);
            bookNameTvTwoline.setVisibility(GONE);
            bookNameTvOneline.setText(data.title);
        } else {
            bookNameTvOneline.setVisibility(GONE);
            bookNameTvTwoline.setVisibility(VISIBLE);
            bookNameTvTwoline.setText(data.title);
            bookNameTvTwoline.setMaxLines(data.maxLines);
        }

        IntHolder bottomSlot1 = data.bottomSlot;
        // A null slot hides the bottom area entirely. Branches that set no title colour leave
        // whatever colour an earlier bind applied.
        if (bottomSlot1 == null) {
            bottomSlot.setVisibility(GONE);
        } else {
            bottomSlot.setVisibility(VISIBLE);

            // The value picks both the expected subclass and the layout: 101 and 103 cast to
            // OneTextSlot and 102 to TwoTextSlot, and any mismatch throws ClassCastException. Any
            // other value keeps the slot visible without calling showSlot.
            switch (bottomSlot1.value) {
                case 101:
                    OneTextSlot oneTextSlot = (OneTextSlot) bottomSlot1;
                    bottomSlot.showSlot(R.layout.component_ver_book_bottom_one_text);
                    TextView textTv = (TextView) ViewFinder.findView(bottomSlot,
                            R.id.tv_first_text);
                    textTv.setText(oneTextSlot.text);
                    textTv.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.text_color_c103));
                    bookNameTvOneline.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.text_color_c101));
                    bookNameTvTwoline.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.text_color_c101));

                    break;
                case 102:
                    TwoTextSlot twoTextSlot = (TwoTextSlot) bottomSlot1;

                    // Overrides the maxLines choice above and forces the single-line title.
                    bookNameTvOneline.setVisibility(VISIBLE);
                    bookNameTvTwoline.setVisibility(GONE);
                    bookNameTvOneline.setText(data.title);

                    bottomSlot.showSlot(R.layout.component_ver_book_bottom_two_text_with_cross_line);
                    TextView crossTextTv =
                            (TextView) ViewFinder
                                    .findView(bottomSlot,
                                            R.id.tv_first_text_with_cross_line);
                    TextView secondTextTv =
                            (TextView) ViewFinder
                                    .findView(bottomSlot,
                                            R.id.tv_second_text);
                    crossTextTv.setText(twoTextSlot.firstText);
                    // OR keeps the other paint flags, and adding strike-through again on a rebind
                    // has no further effect.
                    crossTextTv.setPaintFlags(
                            crossTextTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    secondTextTv.setText(twoTextSlot.secondText);

                    break;
                case 103:

                    OneTextSlot grayDescTextSlot = (OneTextSlot) bottomSlot1;
                    // Same layout as value 101, but the text and both title views use c104 instead
                    // of c103 and c101.
                    bottomSlot.showSlot(R.layout.component_ver_book_bottom_one_text);
                    TextView grayDescTextTv = (TextView) ViewFinder
                            .findView(bottomSlot,
                                    R.id.tv_first_text);
                    grayDescTextTv.setText(grayDescTextSlot.text);
                    grayDescTextTv.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.text_color_c104));
                    bookNameTvOneline.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.text_color_c104));
                    bookNameTvTwoline.setTextColor(ContextCompat.getColor(getContext(),
                            R.color.text_color_c104));
                    break;
                default:
                    break;
            }
        }
    }
}
