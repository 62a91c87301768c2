/*
 * Decimal arithmetic helpers for doubles. Each helper converts its operands through
 * Double.toString, so BigDecimal works on the short decimal form rather than the exact binary
 * value.
 */
package com.tencent.zx.monitoring.util;

import java.math.BigDecimal;

public class DoubleUtils {

    /**
     * 除法保留位数
     *
     * @param scale 保留位数
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        try {
            // ROUND_DOWN truncates toward zero: div(10, 3, 2) is 3.33 and div(-2, 3, 2) is -0.66.
            // Dividing by zero throws ArithmeticException, which is caught here so the method
            // returns 0.
            return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Exact product of the decimal forms, converted back to double. For example, 0.1 times 3 gives
     * 0.3 rather than 0.30000000000000004.
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        try {
            return b1.multiply(b2).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
