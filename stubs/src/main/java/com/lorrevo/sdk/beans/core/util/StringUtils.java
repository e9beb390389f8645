/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.beans.core.util;

public class StringUtils {

    public static boolean stringIsEmptyOrNull(String str) {
        return str == null || str.length() == 0;
    }
}
