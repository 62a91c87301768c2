/*
 * A ScrollView whose measured height is capped at maxHeight. The cap is read from the maxHeight
 * attribute, or from the common_dp_300 dimension when there is no attribute or no attribute set.
 * Every constructor runs init, and onMeasure applies the cap on each measure pass.
 */
package com.qq.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.qq.reader.R;

public class CustomMaxHeightScrollView extends ScrollView {

    public int maxHeight;

    public CustomMaxHeightScrollView(Context context) {
        this(context, null);
    }

    public CustomMaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomMaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // The TypedArray is recycled right after its single read, as obtainStyledAttributes
            // requires.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomMaxHeightScrollView, defStyleAttr, 0);
            maxHeight = typedArray.getDimensionPixelSize(R.styleable.CustomMaxHeightScrollView_maxHeight, getResources().getDimensionPixelSize(R.dimen.common_dp_300));
            typedArray.recycle();
        } else {
            maxHeight = getResources().getDimensionPixelSize(R.dimen.common_dp_300);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced rather than combined. With maxHeight at 300px, an
        // EXACTLY 500px spec still measures at most 300px, and an AT_MOST 200px spec allows up to
        // 300px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
