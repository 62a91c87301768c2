/*
 * BigDecimal-based half-up rounding to a given number of decimals, with overloads for String,
 * Number, double and float.
 */
package com.tencent.zx.base.util;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * 保留几位小数
     *
     * @param bigDecimal bigDecimal
     * @param precision  精度
     * @return String
     */
    public static String keepPrecision(String bigDecimal, int precision) {
        // Input that BigDecimal cannot parse throws NumberFormatException. toPlainString avoids
        // exponent form. Example: ("2.345", 2) gives "2.35", and ("1E+3", 1) gives "1000.0".
        BigDecimal bd = new BigDecimal(bigDecimal);
        bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return bd.toPlainString();
    }

    /**
     * 保留几位小数
     *
     * @param bigDecimal bigDecimal
     * @param precision  精度
     * @return String
     */
    public static String keepPrecision(Number bigDecimal, int precision) {
        // The Number's string form is parsed, so Double values such as 1.0E-5 still work, while a
        // null argument becomes "null" and throws.
        String val = String.valueOf(bigDecimal);
        return keepPrecision(val, precision);
    }


    public static double keepPrecision(double bigDecimal, int precision) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored just below 2.675,
        // rounds to 2.67 at precision 2.
        BigDecimal bd = new BigDecimal(bigDecimal);
        bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public static float keepPrecision(float bigDecimal, int precision) {
        // Like the double overload, it rounds the exact binary value of the float, then converts
        // the result back to float.
        BigDecimal bd = new BigDecimal(bigDecimal);
        bd = bd.setScale(precision, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

}
