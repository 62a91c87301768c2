/*
 * Turns an ImageConfig into a Glide request. The options come from non-zero placeholder and error
 * resources and the circle flag, then the URL loads into the config's view. loadAvatarImage fills
 * the avatar preset after resolving the value through API.getFileUrl. The single instance is
 * created lazily with double-checked locking.
 */
package com.tencent.zx.base.imageloader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.zx.api.config.API;
import com.tencent.zx.base.imageloader.glide.ImageConfig;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;

/**
 * Glide 实现的图片加载
 */
public class ImageLoaderImpl implements ImageLoader {

    /**
     * volatile makes the double-checked creation publish a fully built instance to other threads.
     */
    private static volatile ImageLoaderImpl instance;

    private ImageLoaderImpl() {
    }

    public static ImageLoaderImpl getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderImpl.class) {
                if (instance == null) {
                    instance = new ImageLoaderImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, ImageConfig config) {
        // A missing context, config or target view makes the call a silent no-op.
        if (context == null || config == null || config.getImageView() == null) {
            return;
        }
        // Glide refuses to start a load for a destroyed activity.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // Zero means no resource was set, since Builder fields default to 0, so that option is
        // left off.
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        if (config.isCircle()) {
            options = options.circleCrop();
        }
        RequestBuilder<?> builder = Glide.with(context).load(config.getUrl()).apply(options);
        builder.into(config.getImageView());
    }

    @Override
    public void loadAvatarImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // The view's own context is used, so a view whose activity is destroyed is skipped by the
        // check in loadImage.
        Context context = imageView.getContext();
        loadImage(context, ImageConfigUtil.getAvatarImageConfig(context).load(API.getFileUrl(url)).imageView(imageView).build());
    }
}
