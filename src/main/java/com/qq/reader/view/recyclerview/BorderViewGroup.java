/*
 * Draws a colored border over a single child, and while dragging draws an optional shadow behind
 * the child. Public fields and setters hold the border widths, color, drag flag and shadow. Each
 * setter stores its value and calls invalidate(), and dispatchDraw() reads that state on the next
 * frame. Clipping is turned off on this view and on every ancestor ViewGroup, so the shadow and a
 * drag stroke can show outside the view's bounds.
 */
package com.qq.reader.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class BorderViewGroup extends FrameLayout {

    public Paint paint;

    public boolean onDrag = false;
    public boolean drawBorderOnDrag = true;
    /**
     * 阴影背景
     */
    public Drawable shadowDrawable;
    /**
     * 阴影内留
     */
    public Rect shadowPadding;
    public Rect borderWidths;
    public int strokeWidth;

    public BorderViewGroup(Context context) {
        super(context);
        init(context);
    }

    public BorderViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BorderViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The check runs after super.addView(), so a second child is already attached when the
        // exception is thrown; it limits the group to one child.
        if(getChildCount() > 1) {
            throw new RuntimeException("border view group child must is 1");
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (onDrag && shadowDrawable != null) {
            // The shadow extends past each edge by the matching shadowPadding side, so
            // shadowPadding must be non-null whenever a shadow drawable is set and onDrag is true.
            // It is drawn before super.dispatchDraw() so it sits behind the child.
            shadowDrawable.setBounds(-shadowPadding.left, -shadowPadding.top, getWidth() + shadowPadding.right, getHeight() + shadowPadding.bottom);
            shadowDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
        // Borders are drawn after the child so they cover it. When not dragging, each side is a
        // filled strip inside the bounds; for example a left width of 4 fills x 0 to 4 over the
        // full height, and a width of 0 draws nothing.
        if (!onDrag) {
            paint.setStrokeWidth(0f);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, borderWidths.left, getHeight(), paint);
            canvas.drawRect(0, 0, getWidth(), borderWidths.top, paint);
            canvas.drawRect(getWidth() - borderWidths.right, 0, getWidth(), getHeight(), paint);
            canvas.drawRect(0, getHeight() - borderWidths.bottom, getWidth(), getHeight(), paint);
        } else if (drawBorderOnDrag) {
            // A stroke has one width, so the widest side is used: widths (0, 8, 8, 12) give a 12px
            // stroke. A stroke is centered on the rectangle's edge, so half of it falls outside
            // the view.
            strokeWidth = Math.max(Math.max(borderWidths.left, borderWidths.right), Math.max(borderWidths.top, borderWidths.bottom));
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }

    public final void init(Context context){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffff0000);
        paint.setStyle(Paint.Style.FILL);
        // Clipping is disabled so the shadow's padded bounds are not cut off at this view's edges.
        setClipChildren(false);
        borderWidths = new Rect();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent viewParent = getParent();
        // Walks up until the parent is no longer a ViewGroup, which is normally the view root.
        while (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.setClipChildren(false);
            viewParent = viewParent.getParent();
        }
    }

    public void setBorderColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int left, int top, int right, int bottom) {
        borderWidths.set(left, top, right, bottom);
        invalidate();
    }

    /**
     * 是否再拖动状态时显示border
     */
    public void setDrawBorderOnDrag(boolean drawBorderOnDrag) {
        this.drawBorderOnDrag = drawBorderOnDrag;
        invalidate();
    }

    public void setOnDrag(boolean onDrag) {
        this.onDrag = onDrag;
        invalidate();
    }

    public void setShadowDrawable(Drawable shadowDrawable, Rect shadowPadding) {
        this.shadowDrawable = shadowDrawable;
        this.shadowPadding = shadowPadding;
        invalidate();
    }

    /**
     * Left is always 0 and bottom is always shadowRadius. t is the top width and b is passed as
     * the right width. With spanCount 3 and radius 6: pos 2 (first row, (2+1)%3 == 0) gives top 6,
     * right 0; pos 4 (later row, 5%3 != 0) gives top 0, right 6.
     */
    public void applyGridBorders(int pos, int spanCount, int shadowRadius) {
        int t, b;
        if (pos < spanCount) {
            if ((pos + 1) % spanCount == 0) {
                t = shadowRadius;
                b = 0;
            } else {
                t = b = shadowRadius;
            }
        } else {
            t = 0;
            if ((pos + 1) % spanCount == 0) {
                b = 0;
            } else {
                b = shadowRadius;
            }
        }
        setBorderWidth(0, t, b, shadowRadius);
    }
}
