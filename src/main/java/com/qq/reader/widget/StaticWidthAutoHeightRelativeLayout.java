/*
 * A RelativeLayout whose height is forced to a fixed multiple of the width it is offered. The
 * multiple is read from the height_of_width attribute and defaults to 1, which gives a square.
 */
package com.qq.reader.widget;

import com.qq.reader.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;


public class StaticWidthAutoHeightRelativeLayout extends RelativeLayout {

    /**
     * The height-to-width ratio. The one-argument constructor reads no attributes, so it keeps
     * 1.0.
     */
    public float heightOfWidth = 1.0f;

    public StaticWidthAutoHeightRelativeLayout(Context context) {
        super(context);
    }

    public StaticWidthAutoHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public StaticWidthAutoHeightRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StaticWidthAutoHeightRelativeLayout);
        heightOfWidth = a.getFloat(R.styleable.StaticWidthAutoHeightRelativeLayout_height_of_width, 1.0f);

        // Recycled after reading, as TypedArray requires.
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The cast truncates: width 300 with ratio 1.5 gives 450, and width 101 with ratio 0.5
        // gives 50. The width spec's mode is ignored, so an unspecified width of 0 yields a height
        // of 0.
        int height = (int) (width * heightOfWidth);

        // EXACTLY makes the layout take this height whatever height the parent asked for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
