/*
 * Renders one book cell for a horizontal feed row from a fixed layout; the cover size comes only
 * from that layout. Each setViewData call finds the child views by id and loads the cover. It then
 * sets the tag and the rank tag, chooses a one- or multi-line title by maxLines, and fills an
 * optional bottom slot chosen by its numeric value.
 */
package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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

public class FeedHor4BookItemView extends ConstraintLayout implements DataBindableView<BookItemViewData> {
    public FeedHor4BookItemView(Context context) {
        this(context, null);
    }

    public FeedHor4BookItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedHor4BookItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_feed_hor_4_book_item, this, true);
        // Set once here, since nothing else in this class changes it, so children may draw outside
        // their bounds.
        setClipChildren(false);
    }

    @Override
    public void setViewData(BookItemViewData data) {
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
        // A maxLines of 1 or less, including 0 and negatives, selects the single-line title.
        // Larger values show the other title view capped at that count, so 2 gives at most two
        // lines.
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
        // Null hides the slot area entirely. When a slot is present, 101 and 103 expect a
        // OneTextSlot and 102 a TwoTextSlot, and a different class under that value throws
        // ClassCastException. Any other value leaves the slot visible without calling showSlot.
        if (bottomSlot1 == null) {
            bottomSlot.setVisibility(GONE);
        } else {
            bottomSlot.setVisibility(VISIBLE);

            switch (bottomSlot1.value) {
                case 101:
                    OneTextSlot oneTextSlot = (OneTextSlot) bottomSlot1;
                    bottomSlot.showSlot(R.layout.component_ver_book_bottom_one_text);
                    TextView textTv = (TextView) ViewFinder.findView(bottomSlot, R.id.tv_first_text);
                    textTv.setText(oneTextSlot.text);
                    textTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_c103));
                    bookNameTvOneline.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_c101));
                    bookNameTvTwoline.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_c101));

                    break;
                // Keeps the title view picked from maxLines and sets no title colour, so a colour
                // from an earlier bind of this view stays.
                case 102:
                    TwoTextSlot twoTextSlot = (TwoTextSlot) bottomSlot1;

                    bottomSlot.showSlot(R.layout.component_ver_book_bottom_two_text_with_cross_line);
                    TextView crossTextTv = (TextView) ViewFinder.findView(bottomSlot,
                            R.id.tv_first_text_with_cross_line);
                    TextView secondTextTv = (TextView) ViewFinder.findView(bottomSlot, R.id.tv_second_text);
                    crossTextTv.setText(twoTextSlot.firstText);
                    // OR keeps the existing paint flags, and repeating strike-through on a rebind
                    // has no further effect.
                    crossTextTv.setPaintFlags(crossTextTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    secondTextTv.setText(twoTextSlot.secondText);

                    break;
                case 103:

                    OneTextSlot grayDescTextSlot = (OneTextSlot) bottomSlot1;
                    // Reuses the one-text layout of value 101 but paints the text and both title
                    // views in c104.
                    bottomSlot.showSlot(R.layout.component_ver_book_bottom_one_text);
                    TextView grayDescTextTv = (TextView) ViewFinder.findView(
                            bottomSlot, R.id.tv_first_text);
                    grayDescTextTv.setText(grayDescTextSlot.text);
                    grayDescTextTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_c104));
                    bookNameTvOneline.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_c104));
                    bookNameTvTwoline.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_c104));
                    break;
                default:
                    break;
            }
        }
    }
}
