package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Frame wrapper around an ImageView; image and scale-type calls are forwarded to that inner view.
 */
public class AlphaCover extends FrameLayout {

    public ImageView imageView;


    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }

    public AlphaCover(Context context) {
        super(context);
        init();
    }

    public AlphaCover(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public AlphaCover(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    /**
     * Every constructor calls this, so imageView is never null when setImageResource or
     * setScaleType run. The view is created and added here as the frame's child.
     */
    public final void init() {
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(imageView);
    }

    public void setImageResource(int i) {
        imageView.setImageResource(i);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}
