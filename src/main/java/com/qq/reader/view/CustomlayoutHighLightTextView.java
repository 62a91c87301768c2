/*
 * Draws the view's text itself from a line layout built in onMeasure, and paints a rectangle over
 * the part of a highlight range that falls on each line. onMeasure must run before onDraw, because
 * onDraw reads the layout field that onMeasure fills. The measured height is the sum of every
 * line's getRadius value plus vertical padding, and onDraw advances y by those same values, so
 * drawing matches measurement. setHighLightInfo supplies the range and color, and onDraw writes
 * jumpHeight for the line that holds the range's start.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qq.reader.common.utils.Utility;

import unnamed.AnimationState;
import unnamed.LayoutResult;
import unnamed.TextLayoutFactory;
import unnamed.TextLayoutInfo;
import unnamed.TextSource;

public class CustomlayoutHighLightTextView extends TextView {
    public TextSource textSource;
    public LayoutResult layout;
    /**
     * Highlight bounds are compared directly with the start and end values each line reports
     * through getHsvFrom.
     */
    public int highlightStart;
    public int highlightEnd;
    public int highlightColor;
    /**
     * Written in onDraw as the top y of the line containing highlightStart; it keeps its old value
     * when no drawn line contains it.
     */
    public int jumpHeight;

    public int getJumpHeight() {
        return jumpHeight;
    }

    /**
     * Passed to TextLayoutInfo.setVisible in onMeasure, so a change only shows after the next
     * measure pass.
     */
    public boolean textIndent = true;

    public CustomlayoutHighLightTextView(Context context) {
        super(context);
    }

    public CustomlayoutHighLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomlayoutHighLightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int color = getCurrentTextColor();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        float x = paddingLeft;
        float y = paddingTop;
        getPaint().setColor(color);
        // layout is assigned only in onMeasure, so this requires a completed measure pass.
        int size = layout.getLines().size();
        float ascent = getPaint().ascent();
        for (int i = 0; i < size; i++) {
            AnimationState animationState = layout.getLine(i);
            String t = animationState.getName();
            // drawPosText needs interleaved x,y pairs per character; x values are shifted by the
            // left padding and every y is replaced by this line's baseline.
            float[] offset = animationState.getHsvTo();
            float[] nums = new float[offset.length];
            for (int j = 0; j < offset.length; j += 2) {
                nums[j] = offset[j] + x;
                // y is the line top; ascent is negative, so top 10 with ascent -12 gives baseline
                // 22.
                nums[j + 1] = y - ascent;
            }
            canvas.drawPosText(t, nums, getPaint());
            // The first two entries act as this line's start and end positions and are tested
            // against the highlight range.
            float[] realLine = animationState.getHsvFrom();
            float start = realLine[0];
            float end = realLine[1];

            Paint paint = new Paint();
            paint.setColor(highlightColor);

            // Lines ending at or before highlightStart get no highlight.
            if (end > highlightStart) {
                // Range starts and ends inside this line; with start 20, highlightStart 23 and
                // highlightEnd 27, the left edge is nums[6] and the right edge is based on
                // nums[14].
                if (highlightStart >= start && highlightEnd < end) {
                    RectF rectF = new RectF(nums[(int) (highlightStart - start) * 2], y, nums[(int) (highlightEnd - start) * 2] + 53, nums[offset.length - 1] + 4);
                    canvas.drawRect(rectF, paint);
                    jumpHeight = (int) y;
                } else if (highlightEnd > start) {
                    // Range starts on this line and runs past its end, so the rectangle extends to
                    // the last character's x.
                    if (highlightStart < end && highlightEnd > end && highlightStart >= start) {
                        RectF rectF = new RectF(nums[(int) (highlightStart - start) * 2], y, nums[offset.length - 2] + 53, nums[offset.length - 1] + 4);
                        canvas.drawRect(rectF, paint);
                        jumpHeight = (int) y;
                    } else if (start >= highlightStart && end < highlightEnd) {
                        // offset.length >= 4 guards the read of the second-to-last x pair.
                        if (offset.length >= 4 && nums[offset.length - 2] == nums[offset.length - 4]) {
                            // 绘制两个控制点x坐标相同的整行矩阵
                            RectF rectF = new RectF(nums[0], y, nums[offset.length - 2], nums[offset.length - 1] + 4);
                            canvas.drawRect(rectF, paint);
                        } else {
                            RectF rectF = new RectF(nums[0], y, nums[offset.length - 2] + 53, nums[offset.length - 1] + 4);
                            canvas.drawRect(rectF, paint);
                        }
                    } else if (start >= highlightStart && highlightEnd < end && highlightEnd > start) {
                        RectF rectF = new RectF(nums[0], y, nums[(int) (highlightEnd - start) * 2] + 53, nums[offset.length - 1] + 4);
                        canvas.drawRect(rectF, paint);
                    }
                }
            }
            // Same per-line step that onMeasure sums, so the lines stay within the measured
            // height.
            y = y + layout.getLines().get(i).getRadius();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Calling super first makes getMeasuredWidth available as the wrap width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TextPaint paint = getPaint();
        // A fresh source and layout are built from the current text on every measure pass.
        textSource = new TextSource();
        textSource.setEnabled(true);
        textSource.setText(getText().toString());
        Utility.trace();
        // Wrap width is the content width; a measured 400 with padding 16 on each side gives 368.
        TextLayoutInfo textLayoutInfo = new TextLayoutInfo(paint, getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), Integer.MAX_VALUE);
        textLayoutInfo.setVisible(textIndent);
        layout = TextLayoutFactory.layout(textSource, textLayoutInfo);
        Utility.trace();
        float height = 0f;
        for (AnimationState a : layout.getLines()) {
            height = a.getRadius() + height;
        }
        // Height never drops below TextView's own result; lines of 30 and 30 plus padding 8 and 8
        // give 76, which is used only if larger.
        height = Math.max((int) (height + getPaddingTop() + getPaddingBottom()), getMeasuredHeight());
        setMeasuredDimension(getMeasuredWidth(), (int) height);
    }

    /**
     * Only stores the values; they take effect on the next draw.
     */
    public void setHighLightInfo(int highlightStart, int highlightEnd, int color) {
        this.highlightStart = highlightStart;
        this.highlightEnd = highlightEnd;
        highlightColor = color;
    }

    public void setTextindent(boolean textIndent) {
        this.textIndent = textIndent;
    }
}
