/*
 * Turns a byte count into a readable size string.
 */
package com.tencent.zx.base.util;

import java.math.BigDecimal;

/**
 * 缓存大小格式化
 */
public class CacheUtil {

    /**
     * 字节数格式化为 B/KB/MB/GB/TB，保留两位小数
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1; e.g. 1536
        // gives kiloByte 1.5 and megaByte about 0.0015, so "1.50KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Under 1024 the raw double is printed, e.g. 512 gives "512.0B".
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Going through Double.toString keeps the decimal value as printed; HALF_UP to two places,
        // e.g. 1.005 gives "1.01".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
