/*
 * Holds the fixed settings for one image load, built through the nested Builder and read by the
 * image loader. Unset Builder fields keep Java defaults: null url and view, 0 for both resources,
 * and no circle. The loader reads 0 as no resource.
 */
package com.tencent.zx.base.imageloader.glide;

import android.widget.ImageView;

/**
 * 一次图片加载的配置：地址、目标控件、占位图与出错图、是否圆形
 */
public class ImageConfig {

    /**
     * Object rather than String, so any source Glide accepts can be passed through.
     */
    private final Object url;
    private final ImageView imageView;
    private final int placeholder;
    private final int errorPic;
    private final boolean isCircle;

    /**
     * Copies every field once and all are final, so later Builder calls do not change a built
     * config.
     */
    private ImageConfig(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.isCircle = builder.isCircle;
    }

    public Object getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    public boolean isCircle() {
        return isCircle;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Object url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private boolean isCircle;

        private Builder() {
        }

        /**
         * 地址（网络地址、本地文件、Uri 或资源 id）
         */
        public Builder load(Object url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        /**
         * Each call makes a new config from the current Builder state, so one Builder can yield
         * several configs.
         */
        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
