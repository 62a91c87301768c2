/*
 * Sizes text by a user-chosen scale factor stored in preferences. getSP reads the factor into the
 * shared singleton, and spSize multiplies a base size by it. getSP must run first to pick up a
 * changed setting; before any read the factor is 1.92.
 */
package com.tencent.zx.base.util;

import android.content.Context;
import android.widget.TextView;

import com.tencent.zx.api.util.SPUtils;

/**
 * 按用户设置的字体比例（SP "font_size_proportion"，默认 1.92）设置文字大小
 */
public class AutiSizeUtils {

    /**
     * Volatile with the double check below, so threads see a fully built instance.
     */
    private static volatile AutiSizeUtils instance;

    /**
     * Shared by all callers of the singleton; the last getSP read wins.
     */
    private float proportion = 1.92f;

    private AutiSizeUtils() {
    }

    public static AutiSizeUtils getInstance() {
        if (instance == null) {
            synchronized (AutiSizeUtils.class) {
                if (instance == null) {
                    instance = new AutiSizeUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 读取当前的字体比例，之后的 spSize 按它计算
     */
    public AutiSizeUtils getSP(Context context) {
        // The stored value under "font_size_proportion", or 1.92 when none is stored.
        proportion = (float) SPUtils.get(context, "font_size_proportion", 1.92f);
        return this;
    }

    /**
     * 文字大小 = 基准大小（sp）× 字体比例
     */
    public AutiSizeUtils spSize(TextView textView, float size) {
        if (textView != null) {
            // setTextSize(float) takes sp, e.g. base 14 × 1.92 gives 26.88 sp; a null view is
            // skipped.
            textView.setTextSize(size * proportion);
        }
        return this;
    }
}
