/*
 * Gives preset Builders for each kind of image. Each preset fills only the placeholder, the error
 * image and the shape; the caller adds load and imageView, then calls build. None of the presets
 * reads its Context parameter.
 */
package com.tencent.zx.base.imageloader.glide;

import android.content.Context;

import com.tencent.zx.base.R;

/**
 * 各类图片的默认配置（占位图、出错图、圆形），调用方再填地址与控件
 */
public class ImageConfigUtil {

    /**
     * 用户头像：圆形，默认头像
     */
    public static ImageConfig.Builder getAvatarImageConfig(Context context) {
        // The same resource serves as placeholder and error image, so an avatar looks the same
        // while loading and after a failure.
        return ImageConfig.builder()
                .placeholder(R.mipmap.public_default_head)
                .errorPic(R.mipmap.public_default_head)
                .isCircle(true);
    }

    /**
     * 群头像：默认群图标
     */
    public static ImageConfig.Builder getGroupAvatarImageConfig(Context context) {
        return ImageConfig.builder()
                .placeholder(R.mipmap.public_group_icon_default)
                .errorPic(R.mipmap.public_group_icon_default);
    }

    /**
     * 书籍、专辑封面：默认封面
     */
    public static ImageConfig.Builder getBookImageConfig(Context context) {
        return ImageConfig.builder()
                .placeholder(R.mipmap.public_book_default)
                .errorPic(R.mipmap.public_book_default);
    }

    /**
     * 其它图片：通用占位图
     */
    public static ImageConfig.Builder getDefaultImageConfig(Context context) {
        return ImageConfig.builder()
                .placeholder(R.mipmap.public_placeholder)
                .errorPic(R.mipmap.public_placeholder);
    }

    /**
     * 位置消息的地图预览图：通用占位图
     */
    public static ImageConfig.Builder getLocationImageConfig(Context context) {
        // Shares the generic preset, so changing getDefaultImageConfig changes map previews too.
        return getDefaultImageConfig(context);
    }
}
