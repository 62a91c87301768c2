package com.tencent.zx.base.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.tencent.zx.base.imageloader.glide.ImageConfig;

/**
 * 图片加载
 */
public interface ImageLoader {

    /**
     * 按配置（地址、目标控件、占位图、圆形）加载
     */
    void loadImage(Context context, ImageConfig config);

    /**
     * 加载头像：文件 id 或完整地址，圆形，默认头像占位
     */
    void loadAvatarImage(ImageView imageView, String url);
}
