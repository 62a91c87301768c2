/*
 * Walks a string one Unicode code point at a time and reports true as soon as one code point falls
 * in a fixed set of emoji-related ranges.
 */
package com.tencent.zx.base.util;

import android.text.TextUtils;

/**
 * 表情字符判断
 */
public class EmojiUtil {

    /**
     * 文本里有表情（补充平面字符、杂项符号与装饰符号、变体选择符）时返回 true
     */
    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        int i = 0;
        // The index steps by charCount, so a surrogate pair is tested as one code point and its
        // halves are not tested separately.
        while (i < source.length()) {
            int codePoint = source.codePointAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmojiCharacter(int codePoint) {
        // Every code point from 0x1F000 up counts, all higher planes included. The BMP ranges, the
        // zero width joiner 0x200D and the combining keycap 0x20E3 are also matched.
        return codePoint >= 0x1F000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3;
    }
}
