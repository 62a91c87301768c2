/*
 * Draws flat-coloured dividers between RecyclerView items. Builder collects the colour, thickness,
 * paddings, orientation and skip flags, and init copies them into the Paint and the fields.
 * getItemOffsets reserves dividerSize pixels after each item: below it in vertical mode, to its
 * right in horizontal mode. onDraw paints a rectangle into that gap for each attached child. The
 * header item is skipped when isExistHeadView is set, and the last item when isShowLastDivider is
 * false.
 */
package com.tencent.zx.res.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.res.R;
import com.tencent.zx.res.util.DisplayUtil;

/**
 * 简要描述：RecycleView 分隔线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Paint mPaint;
    public Builder mBuilder;
    private int mOrientation;
    private int paddingLeft;
    private int paddingRight;

    /**
     * Default is a 1dp line in the line colour, vertical, with no padding, no header and no
     * divider after the last item.
     */
    public DividerItemDecoration(Context context) {
        this(
                new Builder(context).color(R.color.public_color_line_EAEAEA)
                        .size(DisplayUtil.dip2px(1.0F))); //1dp
    }

    private DividerItemDecoration(Builder builder) {
        init(builder);
    }

    public void init(Builder builder) {
        this.mBuilder = builder;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // builder.Color is already a resolved ARGB value, not a resource id.
        mPaint.setColor(builder.Color);

        paddingLeft = builder.paddingLeft;
        paddingRight = builder.paddingRight;

        // Any value other than HORIZONTAL becomes VERTICAL, so an invalid orientation falls back
        // to the builder's default.
        if (builder.mOrientation != RecyclerView.HORIZONTAL) {
            this.mOrientation = RecyclerView.VERTICAL;
        } else {
            this.mOrientation = builder.mOrientation;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {

        // Horizontal dividers span the parent's height inside its padding; the builder paddings
        // are not applied here.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            //是否存在头部
            if (mBuilder.isExistHeadView && position == 0) {
                continue;
            }
            //是否显示最后一条分隔线
            if (!mBuilder.isShowLastDivider && position == parent.getAdapter().getItemCount() - 1) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts after the child's right margin: a child right at 300 with margin
            // 8 and size 2 fills x 308 to 310.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mBuilder.dividerSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        //如果不显示最后一条分割线，并且这是最后一条，那么不留偏移
        if (!mBuilder.isShowLastDivider && itemPosition == parent.getAdapter().getItemCount() - 1) {
            // Skipping the offset for the last item means no empty gap is left where that divider
            // is not drawn.
            outRect.set(0, 0, 0, 0);
            return;
        }
        //是否为竖直方向
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mBuilder.dividerSize);
        } else {
            outRect.set(0, 0, mBuilder.dividerSize, 0);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Both ends are inset by parent padding plus builder padding: with width 1080, no parent
        // padding and builder padding 32 each side, the line runs from x 32 to 1048.
        final int left = parent.getPaddingLeft() + paddingLeft;
        final int right = parent.getWidth() - (parent.getPaddingRight() + paddingRight);
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);
            //是否存在头部
            if (mBuilder.isExistHeadView && position == 0) {
                continue;
            }
            //是否显示最后一条分隔线
            if (!mBuilder.isShowLastDivider && position == parent.getAdapter().getItemCount() - 1) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Drawn just below the child's bottom margin, inside the space getItemOffsets
            // reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mBuilder.dividerSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    public static class Builder {

        private Context context;
        public int paddingLeft;//左边偏移
        public int paddingRight;//右边偏移
        public int marginLeft;//左边偏移
        public int marginRight;//右边偏移
        public int Color;//分割线颜色
        /**
         * Thickness in pixels; it sets both the reserved offset and the drawn rectangle.
         */
        public int dividerSize;//分割线大小

        //是否显示最后一条分割线
        public boolean isShowLastDivider = false;
        //是否存在头部
        public boolean isExistHeadView = false;
        //布局方向
        public int mOrientation = RecyclerView.VERTICAL;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder padding(int left, int right) {
            this.paddingLeft = left;
            this.paddingRight = right;
            return this;
        }

        public Builder color(int color) {
            // Takes a colour resource id and resolves it through the Context at once.
            this.Color = context.getResources().getColor(color);
            return this;
        }

        public Builder size(int size) {
            this.dividerSize = size;
            return this;
        }

        public Builder showLastDivider(boolean isShow) {
            this.isShowLastDivider = isShow;
            return this;
        }

        public Builder isExistHead(boolean isExistHead) {
            this.isExistHeadView = isExistHead;
            return this;
        }

        public Builder setOrientation(int orientation) {
            // Stored as given; init later maps anything other than HORIZONTAL to VERTICAL.
            this.mOrientation = orientation;
            return this;
        }

        public DividerItemDecoration build() {
            return new DividerItemDecoration(this);
        }
    }

}
