package com.bytedance.sdk.commonsdk.biz.proguard.common;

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

        // For example, 1.25 gives "1.25", so 4-1-1 = 2. A whole number gives 1 ("3.0"), and 1.0E-5
        // gives 4 because the exponent characters are counted.
        String str = String.valueOf(num);
        //总长度-小数点的索引-1
        return str.length() - str.indexOf(".") - 1;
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
