/*
 * Does subtraction, multiplication and rounded division with BigDecimal values built from each
 * double's decimal string, then converts the result back to double.
 */
package com.zenlevio.video.utils;

import java.math.BigDecimal;

/**
 * 精确的浮点数运算（积分、金额），避免 double 直接运算的误差。
 */
public class ArithUtil {
    /**
     * 除法默认保留的小数位数
     */
    private static final int DEF_DIV_SCALE = 2;

    private ArithUtil() {
    }

    /**
     * 减法 v1 - v2
     */
    public static double sub(double v1, double v2) {
        // Building from Double.toString keeps the short decimal form, so sub(1.0, 0.9) gives 0.1
        // instead of the 0.09999999999999998 that plain double subtraction gives. NaN or infinite
        // input makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 乘法 v1 * v2
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 除法 v1 / v2，保留两位小数，四舍五入。
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up to two places: div(2, 3) gives 0.67, and div(1, 8) gives 0.13 from 0.125.
        // A zero v2 throws ArithmeticException.
        return b1.divide(b2, DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
