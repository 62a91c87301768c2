package com.qq.reader.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

/**
 * The reading screen's root: the reading view, and on its right a view (the book's end page) that a
 * swipe to the left brings in when the provider allows it.
 */
public class FlipContainerLayout extends FlipLayout {

    /** Gives the reading view and says whether it may flip now. */
    public interface ViewProvider {
        View getView();

        boolean shouldBlockFlip();

        boolean isFlipEnabled();
    }

    public ViewProvider provider;
    public View rightView;
    public boolean sideFlip;
    public boolean rightViewFlipEnabled = true;

    public FlipContainerLayout(Activity activity) {
        super(activity);
    }

    /** Swipes flip from the side edge only. */
    public void setIsSideFlip(boolean sideFlip) {
        this.sideFlip = sideFlip;
    }

    public void setRightViewFilpEnable(boolean enabled) {
        this.rightViewFlipEnabled = enabled;
    }

    public void setCurrentView(ViewProvider provider) {
        this.provider = provider;
        View content = provider.getView();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The view flipped in from the right (null: nothing to flip to). */
    public void setRightView(View view) {
        if (rightView != null) {
            removeView(rightView);
        }
        rightView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LayoutParams lp = new LayoutParams(rightSize > 0 ? rightSize : LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, android.view.Gravity.END);
            addView(view, 0, lp);
        }
    }

    @Override
    public View getContentView() {
        return provider == null ? null : provider.getView();
    }

    @Override
    public boolean canFlip() {
        return provider != null && rightViewFlipEnabled && rightView != null && provider.isFlipEnabled()
                && !provider.shouldBlockFlip();
    }

    /** In landscape the right view takes half the width. */
    public void adjustForLandscape() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int width = getResources().getDisplayMetrics().widthPixels;
        setRightSize(landscape ? width / 2 : width);
        if (rightView != null) {
            LayoutParams lp = (LayoutParams) rightView.getLayoutParams();
            lp.width = rightSize;
            rightView.setLayoutParams(lp);
        }
        if (getCurrentState() == STATE_RIGHT) {
            moveContent(-rightSize);
        }
    }
}
