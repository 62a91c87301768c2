/*
 * Round image view that shows an ad item's picture. It loads the URL held in the item's subtitle
 * through the shared image loader, and falls back to a fixed local drawable when the load fails.
 */
package com.qq.reader.module.bookstore.secondpage.view;

import com.qq.reader.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qq.reader.module.bookstore.secondpage.card.ADvBaseCard;
import com.qq.reader.view.RoundImageView;

import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;

public class ADvCardImgView extends RoundImageView implements DataBindableView<ADvBaseCard.ADvItemModel> {
    public ADvCardImgView(Context context) {
        super(context);
    }

    public ADvCardImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADvCardImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewData(ADvBaseCard.ADvItemModel imgData) {
        // The image URL is read from getSubtitle, not from a separate image field. The item is
        // dereferenced without a check, so it must be non-null.
        ImageLoader3.with(getContext()).loadImage(imgData.getSubtitle(), this, ImageOptions.getInstance().getDefaultOptions(), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The fixed drawable replaces whatever the loader would show. Returning true tells
                // Glide the failure is handled, so the target's own failure handling is skipped.
                ADvCardImgView.this.setImageResource(R.drawable.rookie_gift_page_title_bg);
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide deliver the loaded drawable to this view as usual.
                return false;
            }
        });
    }
}
