/*
 * Text format helpers: turning printable ASCII into full-width characters and dropping trailing
 * zeros from decimal strings.
 */
package com.talletia.traffic.util;

/**
 * 提供一些格式转换的工具类
 */
public class StringFormatUtil {
    /**
     * 转化全角字符
     *
     * @param src 原字符串，非ASCII字符保持不变
     * @return 转换后的字符串
     */
    public static String toFullWidth(String src) {
        char[] str = src.toCharArray();
        int SBC_SP_CHAR_NUM = 12288;//全角空格
        for (int i = 0; i < str.length; ++i) {
            //空格的特殊处理。
            if (str[i] == 0x20) {
                // The space maps to U+3000 (12288).
                str[i] = (char) SBC_SP_CHAR_NUM;
            }
            //其他ASCII字符
            else if (str[i] > 0x20 && str[i] < 0x7f) {
                // Printable ASCII shifts by 0xFEE0, e.g. 'A' 0x41 becomes 0xFF21; characters
                // outside 0x20..0x7E stay unchanged.
                str[i] = (char) (str[i] + 0xfee0);
            }
        }
        return new String(str);
    }

    /**
     * 去除浮点型中多余的0
     *
     * @param src 数字字符串
     * @return 去除多余0后的字符串
     */
    public static String trimTrailingZeros(String src) {
        // Only strings with a dot after the first position change: "1.500" gives "1.5", and "2.00"
        // gives "2." and then "2".
        if (src.indexOf(".") > 0) {
            src = src.replaceAll("0+?$", "");//去掉多余的0
            src = src.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return src;

    }

}
