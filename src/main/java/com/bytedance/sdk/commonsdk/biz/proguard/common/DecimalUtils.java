package com.bytedance.sdk.commonsdk.biz.proguard.common;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalUtils {
    /**
     * 获取小数点后位数
     *
     * @param num
     * @return
     */
    public static int decimalPlaces(double num) {

        // For example, 1.25 gives 2, a whole number 0, and 1.0E-5 gives 5.
        return Math.max(0, new BigDecimal(String.valueOf(num)).stripTrailingZeros().scale());
    }

    /**
     * 保留小数点后4位
     *
     * @param num
     * @return
     */
    public static double roundToFourDecimals(double num) {
        String pattern = "#.0000";
        // Locale.US forces '.' so Double.valueOf can parse the result. For example, 3.14159
        // becomes "3.1416", and 0.5 becomes ".5000".
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format(num));
    }
}
