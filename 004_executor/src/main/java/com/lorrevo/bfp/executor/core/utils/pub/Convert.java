/*
 * Parses integers leniently, substituting a default for null or unparsable text.
 */
package com.lorrevo.bfp.executor.core.utils.pub;

/**
 * 类型转换
 */
public class Convert {

    /**
     * 字符串转整数，无法转换时为0
     */
    public static int StrToInt(String str) {
        return StrToInt(str, 0);
    }

    /**
     * 字符串转整数，为空或无法转换时为默认值
     */
    public static int StrToInt(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            // Whitespace is trimmed first: " 42 " gives 42, while "4x" or the overflowing
            // "99999999999" give the default.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
