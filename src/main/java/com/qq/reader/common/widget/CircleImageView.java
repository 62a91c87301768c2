/*
 * An ImageView that passes its own animation start and end callbacks on to a listener that can be
 * set from outside. Before Lollipop it grows its measured size by the border width on every side.
 * Background color changes go into the paint of a ShapeDrawable background and are ignored for any
 * other background.
 */
package com.qq.reader.common.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.animation.Animation;
import android.widget.ImageView;

public class CircleImageView
extends ImageView {
    public Animation.AnimationListener animationListener;
    /**
     * Pixels added to each side when measuring before Lollipop: a 100x100 measurement with
     * borderWidth 4 becomes 108x108.
     */
    public int borderWidth;

    protected CircleImageView(Context context) {
        super(context);
    }

    public final boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        // The field is read once into a local so the null check and the call use the same
        // reference.
        Animation.AnimationListener animationListener = this.animationListener;
        if (animationListener != null) {
            // Passes whatever animation is attached to this view at the moment the callback fires.
            animationListener.onAnimationEnd(this.getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        Animation.AnimationListener animationListener = this.animationListener;
        if (animationListener != null) {
            animationListener.onAnimationStart(this.getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before Lollipop, reserve room for the border on every side.
        if (!this.isLollipopOrLater()) {
            int measuredWidth = this.getMeasuredWidth();
            int widthBorder = this.borderWidth;
            int measuredHeight = this.getMeasuredHeight();
            int heightBorder = this.borderWidth;
            // Both dimensions grow by twice the border, so the content keeps its measured size and
            // the border fits around it.
            this.setMeasuredDimension(measuredWidth + widthBorder * 2, measuredHeight + heightBorder * 2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void setBackgroundColor(int color) {
        // super.setBackgroundColor is never called, so a background that is not a ShapeDrawable is
        // left as it is and the call does nothing.
        if (this.getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable)this.getBackground()).getPaint().setColor(color);
        }
    }

    public void setBackgroundColorRes(int colorRes) {
        // Resolves the resource id to a color value and then takes the same ShapeDrawable-only
        // path as setBackgroundColor.
        this.setBackgroundColor(this.getContext().getResources().getColor(colorRes));
    }
}
