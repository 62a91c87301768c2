/*
 * Reads a text view's content as a trimmed string and never returns null.
 */
package com.tencent.zx.base.util;

import android.widget.TextView;

/**
 * 界面取值工具
 */
public class UIUtils {

    /**
     * 输入框（或文本控件）的内容，去掉首尾空白；控件或内容为空时返回空串
     */
    public static String getText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString().trim();
    }
}
