/*
 * Lays out and draws the view's text line by line. onMeasure builds a line layout for the current
 * text at the content width, passing a fixed line height when paragraphHeight is set. It sizes the
 * view to the sum of every line's getRadius value plus padding. onDraw then places each line's
 * characters with drawPosText and advances y by the same values. onMeasure must run before onDraw,
 * which reads the layout field.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.qq.reader.common.utils.Utility;

import java.util.List;

import unnamed.AnimationState;
import unnamed.LayoutResult;
import unnamed.TextLayoutFactory;
import unnamed.TextLayoutInfo;
import unnamed.TextSource;

public class CustomlayoutTextView extends TextView {
    public TextSource textSource;
    public LayoutResult layout;
    /**
     * Zero means no line height is passed; any other value goes to setLineHeight at the next
     * measure.
     */
    public int paragraphHeight = 0;
    public boolean textIndent = true;

    public CustomlayoutTextView(Context context) {
        super(context);
    }

    public CustomlayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomlayoutTextView(Context context, AttributeSet attrs, int defStyle) {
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
        // layout exists only after onMeasure has run.
        int size = layout.getLines().size();
        float ascent = getPaint().ascent();
        for (int i = 0; i < size; i++) {
            AnimationState animationState = layout.getLine(i);
            String t = animationState.getName();
            float[] offset = animationState.getHsvTo();
            float[] nums = new float[offset.length];
            // Even entries are x values shifted by the left padding; odd entries all become the
            // baseline, which is the top y minus the negative ascent.
            for (int j = 0; j < offset.length; j += 2) {
                nums[j] = offset[j] + x;
                nums[j + 1] = y - ascent;
            }
            canvas.drawPosText(t, nums, getPaint());
            // Matches the per-line heights that onMeasure sums.
            y = y + layout.getLines().get(i).getRadius();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first supplies the measured width used as the wrap width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TextPaint paint = getPaint();
        textSource = new TextSource();
        textSource.setEnabled(true);
        textSource.setText(getText().toString());
        Utility.uptime();
        TextLayoutInfo textLayoutInfo = new TextLayoutInfo(paint, getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), Integer.MAX_VALUE);
        // Lines are only set to paragraphHeight when it is non-zero, so the default of 0 leaves
        // the layout's own line height.
        if(paragraphHeight != 0) {
            textLayoutInfo.setLineHeight(paragraphHeight);
        }
        textLayoutInfo.setVisible(textIndent);
        layout = TextLayoutFactory.layout(textSource, textLayoutInfo);
        Utility.uptime();
        float height = 0;
        List<AnimationState> animationStates = layout.getLines();
        for (AnimationState animationState : animationStates) {
            height = animationState.getRadius() + height;
        }
        // Height never shrinks below TextView's own measurement; for example, summed lines of 60
        // plus padding of 16 give 76 only if that is larger.
        height = Math.max((int) (height + getPaddingTop() + getPaddingBottom()), getMeasuredHeight());
        setMeasuredDimension(getMeasuredWidth(), (int) height);
    }

    /**
     * Stores the value only; it applies after the next measure pass.
     */
    public void setParagraphHeight(int paragraphHeight){
        this.paragraphHeight = paragraphHeight;
    }

    public void setTextindent(boolean textIndent) {
        this.textIndent = textIndent;
    }
}
