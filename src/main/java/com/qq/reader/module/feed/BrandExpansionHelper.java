package com.qq.reader.module.feed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import unnamed.AdItem;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import com.qq.reader.cservice.adv.AdvertisementHandle;

/**
 * The feed's brand expansion: the picture of the brand advert kept at POSITION, laid over the
 * screen's content. It is made hidden; once its picture is loaded it tells its listener, and the
 * feed shows it while its header is in view. A tap opens nothing of its own; dismiss takes it away.
 */
public class BrandExpansionHelper {
    public static final String POSITION = "feed_brand_expansion";

    public interface OnPreparedListener {
        void onPrepared();
    }

    public final ViewGroup container;
    public final Handler handler;
    public final String uniqueTag;
    public ImageView brandView;
    public OnPreparedListener onPreparedListener;
    public boolean prepared;
    public boolean hidden = true;

    /** A brand advert is kept for the feed. */
    public static boolean isEnabled() {
        return !AdvertisementHandle.getInstance(ReaderApplication.getContext()).getAdvList(POSITION).isEmpty();
    }

    public BrandExpansionHelper(ViewGroup container, Handler handler, String uniqueTag) {
        this.container = container;
        this.handler = handler;
        this.uniqueTag = uniqueTag;
        List<AdItem> ads = AdvertisementHandle.getInstance(ReaderApplication.getContext()).getAdvList(POSITION);
        if (container == null || ads.isEmpty()) {
            return;
        }
        brandView = new ImageView(container.getContext());
        brandView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        brandView.setVisibility(View.GONE);
        container.addView(brandView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader3.with(container.getContext()).loadImage(ads.get(0).getImageUrl(), brandView,
                ImageOptions.getInstance().getDefaultOptions(), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        BrandExpansionHelper.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                prepared = true;
                                if (onPreparedListener != null) {
                                    onPreparedListener.onPrepared();
                                }
                            }
                        });
                        return false;
                    }
                });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /** Hidden under a pop-up or a scrolled header; shown again (once loaded) when not. */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        if (brandView != null) {
            brandView.setVisibility(!hidden && prepared ? View.VISIBLE : View.GONE);
        }
    }

    public void show() {
        setHidden(false);
    }

    public boolean isShowing() {
        return brandView != null && brandView.getVisibility() == View.VISIBLE;
    }

    /** The feed turned away: its picture stops moving. */
    public void pause() {
        if (brandView != null) {
            brandView.clearAnimation();
        }
    }

    public void dismiss() {
        if (brandView != null) {
            container.removeView(brandView);
            brandView = null;
        }
    }
}
