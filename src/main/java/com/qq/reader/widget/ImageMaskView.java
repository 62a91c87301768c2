/*
 * Stacks two full-size ImageViews in a FrameLayout: the content image underneath, and a mask view
 * on top whose background switches between a normal and a pressed drawable. A small tip icon can
 * also be added lazily in the top-right corner. All views are built once from the constructor.
 * Callers fill the content through getImageView() and show or hide the tip through
 * setRedTipVisibility.
 */
package com.qq.reader.widget;

import com.qq.reader.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.reader.common.utils.Utility;

import unnamed.ImageLoadHelper;

/**
 * 图片上叠加一层遮罩，按下时切换遮罩
 */
public class ImageMaskView extends FrameLayout {
    /**
     * Both image and maskImage fill the frame with FIT_XY. maskImage is added after image, so it
     * draws over it.
     */
    public ImageView image, maskImage;
    public ImageView redTip;
    /**
     * Kept for the lazy creation of redTip, which happens after construction.
     */
    public Context  context;

    public ImageMaskView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews(context, attributeSet);
    }

    public final void initViews(Context context, AttributeSet attributeSet) {
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams = new LayoutParams(LayoutParams
            .MATCH_PARENT, LayoutParams.MATCH_PARENT);
        image.setLayoutParams(layoutParams);

        maskImage = new ImageView(context);
        maskImage.setScaleType(ImageView.ScaleType.FIT_XY);
        maskImage.setLayoutParams(new LayoutParams(LayoutParams
            .MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //读取xml中的值
        int maskRes = attributeSet.getAttributeResourceValue(null, "imagemask", 0);
        if (maskRes != 0) {
            maskImage.setBackground(createMaskDrawable());
        }

        // Order matters: children added later draw on top. The mask therefore covers the image,
        // and redTip, added later still, covers both.
        addView(image);
        addView(maskImage);

    }

    public ImageView getImageView() {
        return image;
    }

    public void setRedTipVisibility(boolean show) {
        if (show) {
            // The tip is created only on the first request to show it, so views that never show
            // the tip carry no extra child.
            if (redTip == null) {
                redTip = new ImageView(context);
                redTip.setImageResource(R.drawable.bookshelf_news_newtip);
                // An 8dp square, pinned to the top-right corner by its gravity.
                LayoutParams layoutParams = new LayoutParams(Utility.dip2px(8.0F), Utility.dip2px(8.0F),
                    Gravity.TOP | Gravity.RIGHT);
                redTip.setLayoutParams(layoutParams);
                addView(redTip);
            }
            redTip.setVisibility(VISIBLE);
        } else {
            // Hiding before any show does nothing. Once created, the tip is kept and toggled
            // between VISIBLE and GONE.
            if (redTip == null) {
                return;
            }
            redTip.setVisibility(GONE);
        }
    }

    /**
     * create selector
     */
    public final StateListDrawable createMaskDrawable() {
        StateListDrawable background = new StateListDrawable();
        Drawable normal = ImageLoadHelper.getDrawable(R.drawable
            .feed_avatar_mask, ImageLoadHelper.defaultOptions);
        Drawable pressed = ImageLoadHelper.getDrawable(R.drawable
            .feed_avatar_mask_press, ImageLoadHelper.defaultOptions);
        // The pressed state must be added before the empty state set. StateListDrawable picks the
        // first matching entry, and an empty set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        background.addState(new int[]{}, normal);
        return background;
    }

}
