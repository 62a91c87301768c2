/*
 * Lays out children in a single horizontal row and trims the text of children tagged "showmintag"
 * to fit the width left over. Measuring sizes each untagged child to its text width, or to the
 * full spec width for non-text or empty children, and subtracts what it uses from the row width.
 * Margins and paddings are then taken off, and tagged text is cut to the remainder. Layout places
 * children left to right from x = 0 in child order, centering a child vertically if its gravity
 * asks for that.
 */
package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.common.utils.Utility;

public class MeasureTextLayout extends LinearLayout {

    public MeasureTextLayout(Context context) {
        super(context);
        init();
    }

    public MeasureTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MeasureTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // w is the running left edge. h is the current top, and it carries over to children
        // without LinearLayout params, so they reuse the previous child's top.
        int w = 0;
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() == null
                || !(child.getLayoutParams() instanceof LayoutParams)) {
                child.layout(w, h, w + child.getMeasuredWidth(),
                             h + child.getMeasuredHeight());
                w += child.getMeasuredWidth();
            } else {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                w += params.leftMargin;
                int topMargin = params.topMargin;
                int gravity = params.gravity;
                // Only a gravity exactly equal to CENTER_VERTICAL centers the child: a parent 100
                // tall and a child 40 tall give a top of 30. Any other gravity pins the child to
                // 0, and topMargin is never applied.
                h = gravity == Gravity.CENTER_VERTICAL
                        ? (getMeasuredHeight() - child.getMeasuredHeight()) / 2 : 0;
                // The right margin widens the child's own frame instead of leaving a gap after it.
                child.layout(w, h, w + child.getMeasuredWidth() + params.rightMargin,
                             h + child.getMeasuredHeight());
                w += child.getMeasuredWidth() + params.rightMargin;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int h = 0;
        // Starts at the spec width and shrinks by each child's use; what remains is the width
        // offered to tagged children.
        int viewWidth = widthSize;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Tagged children are not measured here, so their height comes from an earlier
            // measurement and is 0 until one has happened.
            if ("showmintag".equals(child.getTag())) {
                if (h < child.getMeasuredHeight()) {
                    h = child.getMeasuredHeight();
                }
            } else {
                int tempw = 0;
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    String text = textView.getText().toString();
                    tempw = (int) textView.getPaint().measureText(text);//获取字体长度
                }
                //修改大小
                if (tempw == 0) {
                    tempw = widthSize;
                }
                // Adding EXACTLY to the size builds an exact spec, since the size stays below the
                // mode bits; text 120 px wide gives an exact 120 px width.
                measureChild(child, tempw + MeasureSpec.EXACTLY, heightMeasureSpec);
                int tmpWidth = child.getMeasuredWidth();
                viewWidth -= tmpWidth + child.getPaddingLeft() + child.getPaddingRight();
                if (h < child.getMeasuredHeight()) {
                    h = child.getMeasuredHeight();
                }
            }
        }
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
            viewWidth -= layoutParams.leftMargin + layoutParams.rightMargin + getPaddingLeft() + getPaddingRight();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Margins are subtracted cumulatively in child order, so a tagged child sees only its
            // own margins and those of earlier children.
            if (child.getLayoutParams() != null
                        && child.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                viewWidth -= params.leftMargin + params.rightMargin + child.getPaddingLeft() + child
                                                                                                       .getPaddingRight();
            }
            // Children tagged "showmintag" have their text cut to fit the remaining width
            if (child instanceof TextView && "showmintag".equals(child.getTag())) {
                TextView textView = (TextView) child;
                if (textView.getText() != null) {
                    String text = textView.getText().toString();
                    // Counts the leading characters that fit in viewWidth; with 300 px left and
                    // text 420 px wide, only the prefix within 300 px is kept.
                    int len = textView.getPaint().breakText(text, true,
                            viewWidth, null);
                    textView.setText(text.subSequence(0, len));
                    int tempw = (int) textView.getPaint().measureText((String) text.subSequence(0, len));

                    measureChild(child, tempw + MeasureSpec.AT_MOST, heightMeasureSpec);
                }
            }
        }
        // Width is always the full spec size whatever the children use, while height is the
        // tallest child plus vertical padding, resolved against the spec.
        setMeasuredDimension(widthSize, resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }
}
