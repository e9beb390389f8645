/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.beans.core.util;

public class StringUtil {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * True for null, empty or white space only.
     */
    public static boolean isNullorBank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
