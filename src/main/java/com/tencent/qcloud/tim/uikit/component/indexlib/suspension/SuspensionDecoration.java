/*
 * Reserves space above each list row that starts a new index letter and paints a gray band with
 * that letter in it. getItemOffsets and onDraw both ask isFirstOfTag, which compares a row's
 * suspension tag with the tag of the row before it in mDatas. The list must therefore be sorted by
 * tag and must match the adapter's positions. setDatas only swaps the list that the checks read;
 * it does not itself trigger a relayout.
 */
package com.tencent.qcloud.tim.uikit.component.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;

import java.util.List;

/**
 * The letter headers of a contact list: a header above the first entry of each index letter.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<ContactItemBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint();
    private final int mTitleHeight;

    public SuspensionDecoration(Context context, List<ContactItemBean> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 28 dp to pixels. For example, at density 3 the header is 84 px tall, and the
        // int cast drops any fraction.
        mTitleHeight = (int) (28 * density);
        // Uses scaledDensity so that the 14 sp text follows the user's font size setting.
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(0xFF666666);
        mBgPaint.setColor(0xFFF0F0F0);
    }

    public SuspensionDecoration setDatas(List<ContactItemBean> datas) {
        mDatas = datas;
        return this;
    }

    private boolean isFirstOfTag(int position) {
        // An adapter position of NO_POSITION (-1), as for a row being removed, or a position past
        // the data gets no header.
        if (position < 0 || position >= mDatas.size()) {
            return false;
        }
        // Row 0 always starts a group; any other row starts one when its tag differs from the
        // previous row's tag. The row's tag must not be null, since equals is called on it.
        return position == 0 || !mDatas.get(position).getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top inset is set. It pushes the row down by exactly the header height that
        // onDraw later fills.
        outRect.set(0, isFirstOfTag(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfTag(position)) {
                // The band fills the gap between the child's top and mTitleHeight above it, which
                // is the inset made by getItemOffsets.
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - mTitleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, mBgPaint);
                // The text is inset half a header height from the left. The baseline is the band's
                // middle minus half of (ascent + descent), which centers the glyphs because ascent
                // is negative. For example, with an 84 px band, ascent -40 and descent 10,
                // baseline = bottom - 42 + 15 = bottom - 27.
                c.drawText(mDatas.get(position).getSuspensionTag(), parent.getPaddingLeft() + mTitleHeight / 2f,
                        bottom - mTitleHeight / 2f - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
            }
        }
    }
}
