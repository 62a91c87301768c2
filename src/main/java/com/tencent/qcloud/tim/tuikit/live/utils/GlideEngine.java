/*
 * Wraps Glide calls that load a URL or Uri into an ImageView, binding each request to the view
 * through Glide.with(imageView). Rounded corners go through corners, which turns a dp radius into
 * pixels with the view's display density and center-crops first; a radius that rounds to zero
 * pixels gives plain options. loadAvatarImage crops to a circle instead, and clear cancels the
 * view's request.
 */
package com.tencent.qcloud.tim.tuikit.live.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading of the chat and live screens (Glide); radii are in dp.
 */
public class GlideEngine {

    /**
     * Adding 0.5 rounds to the nearest pixel: 4 dp at density 2.625 is 10.5 + 0.5 = 11 px.
     */
    private static int dp2px(ImageView imageView, float dp) {
        return (int) (dp * imageView.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static RequestOptions corners(ImageView imageView, float radius) {
        int px = dp2px(imageView, radius);
        // CenterCrop runs before RoundedCorners, so the corners fall on the cropped edges.
        return px > 0 ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px)) : new RequestOptions();
    }

    public static void loadImage(ImageView imageView, String url, int defaultResId, int radius) {
        RequestOptions options = corners(imageView, radius);
        // Zero means no placeholder or error image; otherwise the same resource serves as both.
        if (defaultResId != 0) {
            options = options.placeholder(defaultResId).error(defaultResId);
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    public static void loadImage(ImageView imageView, Uri uri) {
        Glide.with(imageView).load(uri).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, RequestListener listener) {
        Glide.with(imageView).load(url).listener(listener).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, RequestListener listener, DownsampleStrategy strategy) {
        Glide.with(imageView).load(url).downsample(strategy).listener(listener).into(imageView);
    }

    public static void loadAvatarImage(ImageView imageView, String url, RequestListener listener) {
        Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).listener(listener).into(imageView);
    }

    public static void loadCornerImage(ImageView imageView, String url, RequestListener listener, float radius) {
        Glide.with(imageView).load(url).apply(corners(imageView, radius)).listener(listener).into(imageView);
    }

    public static void loadGroupRadiusImage(ImageView imageView, String url, RequestListener listener, int radius) {
        Glide.with(imageView).load(url).apply(corners(imageView, radius)).listener(listener).into(imageView);
    }

    public static void loadImageWithError(ImageView imageView, String url, int errorResId) {
        RequestOptions options = new RequestOptions();
        if (errorResId != 0) {
            options = options.error(errorResId);
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    public static void clear(ImageView imageView) {
        Glide.with(imageView).clear(imageView);
    }
}
