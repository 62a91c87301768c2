/*
 * Fits the video's frame into the space it is measured in without stretching it: the caller
 * reports the video size, which asks for a new layout, and onMeasure then shrinks one side so the
 * ratio holds.
 */
package com.tencent.qcloud.tim.uikit.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view that keeps the video's own aspect ratio inside the space it is given.
 */
public class CustomVideoView extends VideoView {

    private int mVideoWidth;
    private int mVideoHeight;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActualWidthAndHeight(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 gives the spec's size for AT_MOST or EXACTLY and 0 for
        // UNSPECIFIED, so an unbounded side skips the fitting below.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
            // Cross-multiplied ratio test: a 1920x1080 video in 1000x1000 gives 1920000 > 1080000,
            // so the video is wider and the height becomes 1000*1080/1920 = 562; a taller video
            // keeps the height and narrows the width instead.
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
